package com.obnonex.carcontrol.pin.fragment.resetforgetpinfirst;

import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.fragment.BaseCarControlFragment;

/**
 * 忘记安全码
 */
public class ResetForgetPinFirstFragment extends BaseCarControlFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = getView().findViewById(R.id.tv_simple_title);
        title.setText("忘记安全码");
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
