/*
 * Shows the details of one coupon order and lets the user cancel it, ask for a refund, or view a
 * completed refund. setUpData reads the order id from the launch extras and asks the presenter for
 * the order detail. The presenter answers through the view callbacks, and
 * showSuccessCouponOrderDetail fills every view from the first coupon item. It also sets the
 * action button's label and visibility from the order status and use status. A click on that
 * button is dispatched on its current label, so the status mapping decides which action runs.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.bean.remoteresponse.coupon.CouponCancelOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponOrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.coupon.R;
import com.obnonex.coupon.R2;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.obnonex.coupon.mvp.presenter.CouponOrderDetailPresenter;
import com.obnonex.coupon.utils.CouponUtils;
import com.welreria.mgbase.util.RouterManager;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

/**
 * Other screens open this page through this router path and pass the order id in the "uoId" extra.
 */
@Route(path = "/mgCoupon/CouponOrderDetailPage")
public class CouponOrderDetailActivity extends ToolbarNewActivity implements CouponContract.CouponOrderDetailView {


    @BindView(R2.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R2.id.tv_coupon_man_can_use)
    TextView tvCouponManCanUse;
    @BindView(R2.id.tv_coupon_total_count)
    TextView tvCouponTotalCount;
    @BindView(R2.id.iv_point_icon)
    ImageView ivPointIcon;
    @BindView(R2.id.tv_one_price)
    TextView tvOnePrice;
    @BindView(R2.id.iv_total_point_icon)
    ImageView ivTotalPointIcon;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_createOrderTime)
    TextView tvCreateOrderTime;
    @BindView(R2.id.iv_qcode)
    ImageView ivQcode;
    @BindView(R2.id.tv_coupon_code)
    TextView tvCouponCode;
    @BindView(R2.id.tv_applyrefund)
    TextView tvApplyrefund;

    /**
     * Stays null when the screen is launched without extras, and is reused for every fetch and for
     * cancelling.
     */
    private String mOrderId;

    /**
     * Holds the last loaded order and stays null until the first successful load, so a click on
     * the action button before then does nothing.
     */
    private CouponOrderDetailResponseBean.DataBean mDataBean;

    /**
     * Holds the first entry of the order's coupon items, and every item field on screen comes from
     * it.
     */
    private CouponOrderDetailResponseBean.DataBean.CouponOrderItemsBean mBean;

    @Inject
    @Named("CouponOrderDetailView")
    CouponContract.ICouponOrderDetailPresenter mCouponOrderDetailPresenter;

    @Override
    protected void injectComponent() {
        // Builds the Dagger graph with a module that wraps the base data manager for this view.
        DaggerCouponListComponent
                .builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_order_detail;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Runs after the base status bar setup so the white colour applies last.
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }

    @Override
    protected void setUpData() {
        // Lets ARouter fill any autowired fields from the routed intent before the extras are
        // read.
        ARouter.getInstance().inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOrderId = extras.getString("uoId");
        }
        // All later fetch, cancel and destroy calls go to the presenter instance built here.
        mCouponOrderDetailPresenter = new CouponOrderDetailPresenter(this, new CouponDatamanager(mDataManager));
        // The result comes back asynchronously through showSuccessCouponOrderDetail or
        // showFailedCouponOrderDetail.
        mCouponOrderDetailPresenter.fetchCouponOrderDetail(mOrderId);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_order_detail_title));
    }

    @Override
    public void showSuccessCouponOrderDetail(CouponOrderDetailResponseBean.DataBean dataBean) {
        mDataBean = dataBean;
        // Only the first coupon item is used, so the response must hold at least one item.
        mBean = mDataBean.getCouponOrderItems().get(0);
        final String orderStatus = dataBean.getStatus();
        // Resets visibility on every load because some branches below hide the button. A reload
        // after cancelling would otherwise keep a stale hidden state.
        tvApplyrefund.setVisibility(View.VISIBLE);
        // Status "0" or "1" means pending payment with a cancel button. "2" to "4" means success,
        // with refund handling decided by use status. "7" means a refund is in progress, "8" means
        // the refund is complete, and "6" means closed with the button hidden.
        switch (orderStatus) {
            case "0":
            case "1":
                tvBusinessStatus.setText("待付款");
                tvApplyrefund.setText("取消订单");
                break;
            case "2":
            case "3":
            case "4":
                tvBusinessStatus.setText("交易成功");
                final String useStatus = dataBean.getUseStatus();
                // only use status "0" offers a refund
                switch (useStatus) {
                    case "2":
                        tvApplyrefund.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        tvApplyrefund.setVisibility(View.INVISIBLE);
                        break;
                    case "0":
                        tvApplyrefund.setEnabled(true);
                        tvApplyrefund.setText("申请退款");
                        // Even with use status "0", the item's refundable flag decides whether the
                        // refund button is visible.
                        if (!mBean.isRefundable()) {
                            tvApplyrefund.setVisibility(View.INVISIBLE);
                        } else {
                            tvApplyrefund.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            // Statuses "7" and "8" keep the button visible as a label. Only "退款完成" has a click
            // action in onViewClicked.
            case "7":
                tvBusinessStatus.setText("交易成功");
                tvApplyrefund.setText("退款中");
                break;
            case "8":
                tvBusinessStatus.setText("交易成功");
                tvApplyrefund.setText("退款完成");
                break;
            case "6":
                tvBusinessStatus.setText("交易关闭");
                tvApplyrefund.setVisibility(View.INVISIBLE);
                break;
        }
        tvCouponTitle.setText(mBean.getCouponName());
        // A minimum spend of zero or less hides the threshold line.
        if (mBean.getMinUseAmount() > 0) {
            tvCouponManCanUse.setVisibility(View.VISIBLE);
            tvCouponManCanUse.setText(String.format(getString(R.string.coupon_min_use_amount), String.valueOf(mBean.getMinUseAmount())));
        } else {
            tvCouponManCanUse.setVisibility(View.INVISIBLE);
        }
        GlideManager.get(this).load(mBean.getCouponPhoto()).setScaleType(ImageView.ScaleType.CENTER_CROP).into(ivImage);
        tvCouponTotalCount.setText("x" + mBean.getCouponQuantity());
        // Building the value from its string form keeps the printed decimal. For example, a price
        // of 12.5 with quantity 3 gives onePrice "12.5" and totalPrice "37.5".
        BigDecimal couponPrice = new BigDecimal(String.valueOf(mBean.getCouponPrice()));
        String onePrice = "0";
        String totalPrice = "0";
        // A zero price skips the calculation and keeps both strings as "0".
        if(couponPrice.compareTo(new BigDecimal(0)) != 0){
            onePrice = couponPrice.stripTrailingZeros().toPlainString();
            totalPrice = couponPrice.multiply(new BigDecimal(mBean.getCouponQuantity())).stripTrailingZeros().toPlainString();
        }
        final String couponPriceUnit = mBean.getCouponPriceUnit();
        // "RMB" adds a yuan sign and hides the point icons, while "POINT" shows bare numbers next
        // to the point icons. Any other unit leaves the price views and icons unchanged.
        switch (couponPriceUnit) {
            case "RMB":
                tvOnePrice.setText("¥" + onePrice);
                tvTotalPrice.setText("¥" + totalPrice);
                ivPointIcon.setVisibility(View.GONE);
                ivTotalPointIcon.setVisibility(View.GONE);
                break;
            case "POINT":
                tvOnePrice.setText(onePrice);
                tvTotalPrice.setText(totalPrice);
                ivPointIcon.setVisibility(View.VISIBLE);
                ivTotalPointIcon.setVisibility(View.VISIBLE);
                break;
        }
        tvOrderNum.setText(dataBean.getBusinessNo());
        tvCreateOrderTime.setText(CouponUtils.dateToStrLong(dataBean.getOrderDate()));
        tvCouponCode.setText(mBean.getCouponInfoCode());

        // The listener is set again on each load and reads the mBean field when clicked. A tap
        // opens the code page only when the item has non-empty code info.
        ivQcode.setOnClickListener(view -> {
            if(mBean != null && !TextUtils.isEmpty(mBean.getCouponItemInfo())){
                Bundle bundle = new Bundle();
                bundle.putString("code", mBean.getCouponItemInfo());
                RouterManager.navigation("/mgCoupon/CouponCodePage", bundle);
            }
        });
    }

    @Override
    public void showFailedCouponOrderDetail(String errorCode, String message) {
        showShortToast(message);
    }

    @Override
    public void showSuccessCouponCancelOrder(CouponCancelOrderResponseBean cancelOrderResponseBean) {
        // The boolean data says whether the cancel succeeded. On success, fetching again re-runs
        // the status mapping so the button label updates, and event 327680 is posted for other
        // subscribers.
        if (cancelOrderResponseBean.getData()) {
            Toast.makeText(this, "订单取消成功！", Toast.LENGTH_SHORT).show();
            mCouponOrderDetailPresenter.fetchCouponOrderDetail(mOrderId);
            EventBus.getDefault().post(new MessageEvent(327680));
        } else {
            Toast.makeText(this, "订单取消失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailedCouponCancelOrder(String errorCode, String message) {
        showShortToast(message);
    }

    /**
     * A successful refund response causes no change on this screen.
     */
    @Override
    public void orderRefundSuccess(CouponRefundResponseBean responseBean) {
    }

    @Override
    public void orderRefundFailed(String errorCode, String message) {
        showShortToast(message);
    }

    @OnClick(R2.id.tv_applyrefund)
    public void onViewClicked() {
        if (mDataBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("coupon_order_bean", mDataBean);
            // The button's own text selects the action, so these cases must match the labels set
            // in showSuccessCouponOrderDetail exactly. Labels such as "退款中" fall through with no
            // action.
            String operateName = tvApplyrefund.getText().toString();
            switch (operateName) {
                case "取消订单":
                    // Cancels with an empty second argument.
                    mCouponOrderDetailPresenter.cancelCouponOrder(mOrderId, "");
                    break;
                case "申请退款":
                    // The refund apply page receives the whole order bean and the mode "refund".
                    bundle.putString("coupon_order_type", "refund");
                    RouterManager.navigation("/mgCoupon/CouponRefundApplyPage", bundle);
                    break;
                case "退款完成":
                    // The refund detail page receives the item's refund number under the key
                    // "orderId".
                    bundle.putString("orderId", mBean.getRefundNo());
                    RouterManager.navigation("/mgCoupon/CouponRefundDetailPage", bundle);
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads using the id already stored, so the extras of the new intent are not read.
        mCouponOrderDetailPresenter.fetchCouponOrderDetail(mOrderId);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers the screen with the event bus so that onEventBusMessageEvent is called.
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // Codes 196608 and 131072 both send the user to the main page, and any other code is
        // ignored.
        if (196608 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown. The null check covers a destroy that
        // happens before setUpData has run.
        if (mCouponOrderDetailPresenter != null) mCouponOrderDetailPresenter.destroy();
        super.onDestroy();
    }
}
