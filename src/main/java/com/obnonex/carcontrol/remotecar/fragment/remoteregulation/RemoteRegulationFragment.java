package com.obnonex.carcontrol.remotecar.fragment.remoteregulation;

import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.base.fragment.BaseCarControlFragment;

/**
 * 远程车控
 */
public class RemoteRegulationFragment extends BaseCarControlFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = getView().findViewById(R.id.tv_simple_title);
        title.setText("远程车控");
    }

    /** 车辆亏电补电中时提示 */
    public void checkFeedStrategy() {
        String vin = getArguments() == null ? null : getArguments().getString("string_vin");
        if (vin != null && CarCacheManager.getInstance().isFeedCharing(vin)) {
            showToast(R.string.carcontrol_text_feed_charging);
        }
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
