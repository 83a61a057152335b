package com.obnonex.carcontrol.reservation.fragment.base;

import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.base.fragment.BaseCarControlFragment;

/**
 * 预约
 */
public class BaseStateFragment extends BaseCarControlFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = getView().findViewById(R.id.tv_simple_title);
        title.setText("预约");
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
