package com.obnonex.appointmaintain.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.appointmaintain.R;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

/**
 * 预约成功：查看订单（uoId）或返回
 */
@Route(path = "/mgMaintainn/maintainSucessfulPage")
public class MaintainAppointSuccessfulActivity extends ToolbarNewActivity {

    private String mUoId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_appoint_success;
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.maintain_appoint_success_title);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mUoId = getIntent().getStringExtra("uoId");
        RxUtils.clicks(findViewById(R.id.tv_check_order), 500L, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("uoId", mUoId);
            RouterManager.navigation("/mgMaintainn/maintainNoOrderDetailPage", bundle);
        });
        RxUtils.clicks(findViewById(R.id.tv_back_home), 500L, o -> finish());
    }
}
