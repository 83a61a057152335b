package com.obnonex.carcontrol.carinfo.activity.searchpoi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;

/**
 * 搜索地点
 */
@Route(path = "/mgCarControl/carinfo/SearchPOIActivity")
public class SearchPOIActivity extends BaseCarControlActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("搜索地点");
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
