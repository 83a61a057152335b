package com.obnonex.carcontrol.home.activity.parkingmemory;

import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

/**
 * 360 拍照：车辆熄火、门盖关闭后由车辆自动拍摄
 */
public class AutoTakePhotoActivity extends BaseCarControlActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_simple_page;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.tv_simple_title);
        title.setText("360 拍照");
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }
}
