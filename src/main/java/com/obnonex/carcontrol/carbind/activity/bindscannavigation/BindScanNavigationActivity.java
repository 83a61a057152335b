package com.obnonex.carcontrol.carbind.activity.bindscannavigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.carbind.fragment.VehicleBindScanFragment;

/**
 * 导航到绑车页面：承载扫码绑车 VehicleBindScanFragment
 */
@Route(path = "/mgCarControl/carbind/BindScanNavigationActivity")
public class BindScanNavigationActivity extends BaseCarControlActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_bind_scan_navigation;
    }

    @Override
    protected void setUpView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new VehicleBindScanFragment())
                    .commitNow();
        }
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }
}
