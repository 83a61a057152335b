/*
 * Shows one coupon refund: it reads the refund order number from the launch extras, asks the
 * injected presenter for the refund detail, and then fills the layout when the presenter calls
 * back with success, or shows a toast with the message on failure. Dagger injection supplies the
 * presenter, built with this activity as its view. A boolean extra decides whether leaving the
 * page also opens the coupon order detail page. Two event-bus codes send the user to the main
 * page.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundDetailResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.coupon.R;
import com.obnonex.coupon.R2;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RouterManager;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * 优惠券退款详情界面
 */
@Route(path = "/mgCoupon/CouponRefundDetailPage")
public class CouponRefundDetailActivity extends ToolbarNewActivity implements CouponContract.CouponOrderRefundDetailView {


    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R2.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R2.id.tv_question_desc)
    TextView tvQuestionDesc;
    @BindView(R2.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R2.id.iv_point_icon)
    ImageView ivPointIcon;
    @BindView(R2.id.iv_total_point_icon)
    ImageView ivTotalPointIcon;
    @BindView(R2.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R2.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_coupon_total_count)
    TextView tvCouponTotalCount;
    @BindView(R2.id.tv_refund_item)
    TextView tvRefundItem;
    //退款订单编号
    private String mRefundOrderNo;

    /**
     * True when the page was opened from the refund order list, in which case closing only
     * finishes it. It is false by default, including when the extra is absent.
     */
    private boolean mRefundOrderListSource;

    @Inject
    CouponContract.ICouponRefundOrderDetailPresenter couponRefundOrderDetailPresenter;


    @Override
    protected void injectComponent() {
        // Builds the component with this activity as the view and a CouponDatamanager wrapping the
        // base data manager, then injects couponRefundOrderDetailPresenter.
        DaggerCouponListComponent
                .builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_refund_detail;
    }

    @Override
    protected void setUpData() {
        // Must run first, because the request below uses mRefundOrderNo, which stays null if no
        // extras were passed.
        initBundle();
        couponRefundOrderDetailPresenter.getCouponRefundOrderDetail(mRefundOrderNo);
    }

    private void initBundle() {
        ARouter.getInstance().inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mRefundOrderNo = extras.getString("orderId");
            // The containsKey check keeps the default false when the caller left the flag out.
            if (extras.containsKey("refund_order_list_source")) {
                mRefundOrderListSource = extras.getBoolean("refund_order_list_source", false);
            }
        }
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_refound_detail_title));
        // The back arrow and the right-hand close text behave the same way: they finish the page
        // and, unless it was opened from the refund list, route to the coupon order detail page.
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
            if (!mRefundOrderListSource) {
                RouterManager.navigation("/mgCoupon/CouponOrderDetailPage");
            }

        });

        mToolBarRight.setOnClickListener(v -> {
            finish();
            if (!mRefundOrderListSource) {
                RouterManager.navigation("/mgCoupon/CouponOrderDetailPage");
            }
        });
        mToolBarRight.setVisibility(View.VISIBLE);
        mToolBarRight.setTextColor(getResources().getColor(R.color.black));
        mToolBarRight.setText(getString(R.string.coupon_refound_detail_close));

    }


    @Override
    public void showSuccessCouponOrderRefundDetail(CouponRefundDetailResponseBean couponRefundDetailResponseBean) {
        CouponRefundDetailResponseBean.DataBean data = couponRefundDetailResponseBean.getData();
        // Only the first coupon item is shown, and get(0) throws if the list is empty.
        CouponRefundDetailResponseBean.DataBean.CouponOrderItemsBean couponItem = data.getCouponOrderItems().get(0);

        GlideManager.get(this).load(couponItem.getCouponPhoto()).setScaleType(ImageView.ScaleType.CENTER_CROP).into(ivImage);
        tvRefundNum.setText(data.getRefundNo());
        // Only status 2 sets the status text; any other value leaves the layout's default text in
        // place.
        if (data.getStatus() == 2) {
            tvRefundStatus.setText("退款成功");
        }
        tvQuestionDesc.setText(data.getRefundRemark());
        String amount;
        BigDecimal refundPrice = new BigDecimal(String.valueOf(data.getRefundPrice()));
        // Zero is mapped straight to "0". Otherwise trailing zeros are stripped and plain notation
        // is kept, so 12.50 shows as 12.5, and 100 (stripped to 1E+2) still shows as 100.
        if (refundPrice.compareTo(new BigDecimal(0)) == 0) {
            amount = "0";
        } else {
            amount = refundPrice.stripTrailingZeros().toPlainString();
        }

        // RMB gets a currency sign and hides both point icons, while POINT shows the bare number
        // with both icons. Any other unit leaves the price text and icons unchanged.
        switch (data.getRefundPriceUnit()) {
            case "RMB":
                tvRefundPrice.setText("¥" + amount);
                ivPointIcon.setVisibility(View.GONE);
                ivTotalPointIcon.setVisibility(View.GONE);
                break;
            case "POINT":
                tvRefundPrice.setText(amount);
                ivPointIcon.setVisibility(View.VISIBLE);
                ivTotalPointIcon.setVisibility(View.VISIBLE);
                break;
        }

        tvCouponTitle.setText(couponItem.getCouponName());
        tvRefundItem.setText(couponItem.getCouponName());
        // The minimum-use threshold is shown only when it is positive; INVISIBLE keeps the view's
        // space in the layout.
        if (couponItem.getMinUseAmount() > 0) {
            tvEffectiveTime.setVisibility(View.VISIBLE);
            tvEffectiveTime.setText(String.format(getString(R.string.coupon_min_use_amount), String.valueOf(couponItem.getMinUseAmount())));
        } else {
            tvEffectiveTime.setVisibility(View.INVISIBLE);
        }

        BigDecimal couponPrice = new BigDecimal(String.valueOf(couponItem.getCouponPrice()));
        String price;
        if (couponPrice.compareTo(new BigDecimal(0)) == 0) {
            price = "0";
        } else {
            price = couponPrice.stripTrailingZeros().toPlainString();
        }
        // This runs after the refund price switch, so ivPointIcon ends up following the coupon's
        // own unit, while ivTotalPointIcon keeps the setting from the refund unit.
        switch (couponItem.getCouponPriceUnit()) {
            case "RMB":
                tvPrice.setText("¥" + price);
                ivPointIcon.setVisibility(View.GONE);
                break;
            case "POINT":
                tvPrice.setText(price);
                ivPointIcon.setVisibility(View.VISIBLE);
                break;
        }
        // The quantity is shown as "x" followed by the count, for example x3.
        tvCouponTotalCount.setText("x" + couponItem.getCouponQuantity());


    }




    @Override
    public void showFailedCouponOrderRefundDetail(String code, String message) {
        showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown; the null check covers a failed or
        // skipped injection.
        if (couponRefundOrderDetailPresenter != null) {
            couponRefundOrderDetailPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // Both codes lead to the same main page route.
        if (196608 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }
}
