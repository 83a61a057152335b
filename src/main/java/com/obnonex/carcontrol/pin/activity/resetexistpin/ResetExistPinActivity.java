package com.obnonex.carcontrol.pin.activity.resetexistpin;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;

/**
 * 修改安全码
 */
@Route(path = "/mgCarControl/pin/ResetExistPinActivity")
public class ResetExistPinActivity extends BaseCarControlActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("修改安全码");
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
