package com.obnonex.charge.share.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 充电订单详情：由订单列表的充电订单进入，显示订单号与状态；可评价的订单去评价，评价完成后可返回订单列表
 */
@Route(path = "/charge/ChargeOrderDetailsActivity")
public class ChargeOrderDetailsActivity extends ToolbarNewActivity {

    @Autowired(name = "string_orderId")
    String orderId;
    @Autowired(name = "bm_charge_whether_is_arrear_order")
    boolean isArrearOrder;
    @Autowired(name = "bm_charge_whether_can_comment")
    boolean canComment;
    @Autowired(name = "bm_charge_whether_is_charging")
    boolean isCharging;
    @Autowired(name = "boolean_isReturnOrder")
    boolean isReturnOrder;

    @BindView(R2.id.tv_charge_order_id)
    TextView tvOrderId;
    @BindView(R2.id.tv_charge_order_state)
    TextView tvOrderState;
    @BindView(R2.id.tv_charge_order_evaluate)
    TextView tvEvaluate;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_order_details;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_order_details);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tvOrderId.setText(getString(R.string.charge_order_id, orderId));
        if (isCharging) {
            tvOrderState.setText(R.string.charge_order_state_charging);
        } else if (isArrearOrder) {
            tvOrderState.setText(R.string.charge_order_state_arrear);
        } else {
            tvOrderState.setText(R.string.charge_order_state_finished);
        }
        tvEvaluate.setVisibility(canComment && !isCharging ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.tv_charge_order_evaluate)
    public void onEvaluateClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("string_orderId", orderId);
        bundle.putBoolean("boolean_isReturnOrder", isReturnOrder);
        RouterManager.navigation("/charge/ChargeEvaluationActivity", bundle);
    }
}
