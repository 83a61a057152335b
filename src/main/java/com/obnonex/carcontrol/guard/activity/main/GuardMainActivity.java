package com.obnonex.carcontrol.guard.activity.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.welreria.mgbase.util.RouterManager;

/**
 * 哨兵模式
 */
@Route(path = "/mgCarControl/guard/GuardMainActivity")
public class GuardMainActivity extends BaseCarControlActivity {

    /** 打开该车辆的哨兵模式首页 */
    public static void navigation(String vin) {
        Bundle bundle = new Bundle();
        bundle.putString("string_vin", vin);
        RouterManager.navigation("/mgCarControl/guard/GuardMainActivity", bundle);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("哨兵模式");
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
