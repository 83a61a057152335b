package com.obnonex.pickupcar.activity.base;

import android.view.View;

import com.obnonex.pickupcar.R;
import com.welreria.mgbase.util.RouterManager;

/**
 * 标题栏右侧带“退款规则”入口的页面
 */
public abstract class PickupCarBaseHelpDialogActivity extends PickupCarBaseActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarRight.setVisibility(View.VISIBLE);
        mToolBarRight.setText(R.string.pickupcar_refund_regulation);
        mToolBarRight.setOnClickListener(v -> RouterManager.navigation("/mgPickupCar/refundRegulationPage"));
    }
}
