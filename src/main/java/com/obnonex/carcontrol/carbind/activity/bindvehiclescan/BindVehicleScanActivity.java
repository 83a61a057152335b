package com.obnonex.carcontrol.carbind.activity.bindvehiclescan;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;

/**
 * 扫码绑车
 */
@Route(path = "/mgCarControl/carbind/BindVehicleScanActivity")
public class BindVehicleScanActivity extends BaseCarControlActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("扫码绑车");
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
