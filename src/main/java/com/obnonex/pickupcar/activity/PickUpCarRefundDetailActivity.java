package com.obnonex.pickupcar.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.NumFormat;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.R2;
import com.obnonex.pickupcar.activity.base.PickupCarBaseHelpDialogActivity;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.entity.RefundDetailResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * 退款详情（退款申请提交后、接送车详情“退款中/已退款”进入）
 */
@Route(path = "/mgPickupCar/refundDetailPage")
public class PickUpCarRefundDetailActivity extends PickupCarBaseHelpDialogActivity implements PickupCarContract.PickUpServiceRefundDetailView {

    @BindView(R2.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R2.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R2.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R2.id.tv_refund_remark)
    TextView tvRefundRemark;
    @BindView(R2.id.tv_apply_time)
    TextView tvApplyTime;

    @Inject
    PickupCarContract.PickUpServiceRefundDetailPresenter mPresenter;

    @Autowired(name = "refund_id")
    String mRefundId;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_refund_detail;
    }

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_refund_detail);
    }

    @Override
    protected void initData() {
        ARouter.getInstance().inject(this);
        mPresenter.getRefundDetail(mRefundId);
    }

    @Override
    protected void onRetryClick() {
        mPresenter.getRefundDetail(mRefundId);
    }

    @Override
    public void showRefundDetail(RefundDetailResponseBean.DataBean data) {
        showContent();
        // 退款状态：1 退款中 2 已退款
        tvRefundStatus.setText("2".equals(data.getRefundStatus()) ? R.string.pickupcar_refunded : R.string.pickupcar_apply_refunding);
        tvRefundMoney.setText("￥" + NumFormat.format2(data.getRefundMoney()));
        tvRefundReason.setText(data.getReason());
        tvRefundRemark.setText(data.getRemark());
        tvApplyTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", data.getApplyTime()));
    }

    @Override
    public void onError(String msg) {
        showErrorView();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
