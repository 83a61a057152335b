package com.obnonex.carcontrol.guard.activity.sensor;

import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;

/**
 * 传感器设置
 */
public class GuardSensorActivity extends BaseCarControlActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("传感器设置");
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
