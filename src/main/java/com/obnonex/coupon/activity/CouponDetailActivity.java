/*
 * Shows one coupon's details in one of two modes, chosen by the "buy_flag" extra: a purchase view
 * loaded through the buy-detail request, or an owned-coupon view loaded through the plain detail
 * request with a platform. setUpView sends its request with coupon_id, platform and buy_flag,
 * which initBundle (run from setUpData) reads from the intent extras. The presenter answers
 * through the show* callbacks; a successful load runs loadView, which keeps the returned bean and
 * fills the header, price, validity, status, description and code row. Owned mode then applies
 * handleBottomButton, while buy mode sets the button inside loadView. Taps on the button go to
 * onUseClick, which either opens another page or asks the presenter for a free coupon.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.lib.webview.core.ExpandWebView;
import com.obnonex.bean.remoteresponse.coupon.CouponItemDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.coupon.R;
import com.obnonex.coupon.R2;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.obnonex.coupon.utils.CouponUtils;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.provider.ServiceVipService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.math.BigDecimal;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

/**
 * Router path under which other screens open this page; extras are read from the launching intent
 * in initBundle.
 */
@Route(path = "/mgCoupon/CouponDetailPage")
public class CouponDetailActivity extends ToolbarNewActivity implements CouponContract.CouponDetailView {

    /**
     * Filled by the Dagger component in injectComponent; the named qualifier selects the detail
     * presenter, which is released in onDestroy.
     */
    @Inject
    @Named("CouponDetailView")
    CouponContract.DetailPresenter couponDetailPresenter;

    @BindView(R2.id.webview)
    ExpandWebView webview;
    @BindView(R2.id.coupon_detail_header_img)
    ImageView couponDetailHeaderImg;
    @BindView(R2.id.tv_coupon_detail_title)
    TextView tvCouponDetailTitle;
    @BindView(R2.id.iv_point_icon)
    ImageView ivPointIcon;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R2.id.tv_coupon_status)
    TextView tvCouponStatus;
    @BindView(R2.id.tv_coupon_code_text)
    TextView tvCouponCodeText;
    @BindView(R2.id.tv_coupon_code)
    TextView tvCouponCode;
    @BindView(R2.id.ll_coupon_code_layout)
    LinearLayout llCouponCodeLayout;
    @BindView(R2.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R2.id.btnUse)
    TextView btnUse;
    @BindView(R2.id.ptrframelayout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;

    /**
     * Status code from the extras; only "1" shows the use button and lets onUseClick open the use
     * flows.
     */
    private String coupon_status_code;
    /**
     * Type code from the extras; "301900", "301700" and "302400" each get their own button
     * handling.
     */
    private String coupon_type_code;
    String coupon_id;
    /**
     * Stays -1 when no extras arrive; platform 1 together with oneline "1" selects the bridge-page
     * branch.
     */
    int platform = -1;
    /**
     * Read with no default, so it is null when the extra is absent; the literal-first equals calls
     * handle that.
     */
    private String oneline;
    private String onelineJumpUrl;
    private int coupon_type;
    private String coupon_type_string;
    /**
     * Buy mode is on only when this equals the literal "buy_flag"; an absent extra gives "".
     */
    String buy_flag;
    /**
     * Null until the first successful load, and onUseClick ignores taps until then.
     */
    private CouponItemDetailResponseBean.DataBean dataBean;

    @Override
    protected void injectComponent() {
        // The module gets this view plus a data manager wrapping mDataManager; inject() then fills
        // couponDetailPresenter.
        DaggerCouponListComponent.builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Applied after the base setup so the white status bar colour wins.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void setUpView() {
        // With no extras, coupon_id is null and platform is -1 in the plain request.
        if ("buy_flag".equals(buy_flag)) {
            couponDetailPresenter.getBuyCouponDetailData(coupon_id);
        } else {
            couponDetailPresenter.getCouponDetailData(coupon_id, platform);
        }
    }

    @Override
    protected void setUpData() {
        initBundle();
        initListener();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_detail_title));
        mToolBarRight.setVisibility(View.VISIBLE);
        mToolBarRight.setTextColor(getResources().getColor(R.color.black));
        // The right-hand toolbar item closes the screen.
        mToolBarRight.setOnClickListener(view -> finish());
    }

    /**
     * 处理底部按钮显示隐藏
     */
    private void handleBottomButton() {
        // This branch only sets visibility; the button keeps whatever text and style it already
        // had.
        if (platform == 1 && "1".equals(oneline) && TextUtils.equals("1", coupon_status_code)) {
            btnUse.setVisibility(View.VISIBLE); // 电商优惠券
        } else if ("301900".equals(coupon_type_code)) {
            if (TextUtils.equals("1", coupon_status_code)) {
                btnUse.setVisibility(View.VISIBLE);
                btnUse.setText(R.string.coupon_use_immediately);
                btnUse.setEnabled(false);
                switchBtnBg(false);
            } else {
                btnUse.setVisibility(View.GONE);
            }
        } else if ("301700".equals(coupon_type_code)) {  // 预约保养
            if (TextUtils.equals("1", coupon_status_code)) {
                btnUse.setVisibility(View.VISIBLE);
                btnUse.setText(R.string.coupon_use_immediately);
                btnUse.setEnabled(true);
                switchBtnBg(false);
            } else {
                btnUse.setVisibility(View.GONE);
            }
        } else if ("302400".equals(coupon_type_code)) {  // 预约维修
            if (TextUtils.equals("1", coupon_status_code)) {
                btnUse.setVisibility(View.VISIBLE);
                btnUse.setText(R.string.coupon_use_immediately);
                btnUse.setEnabled(true);
                switchBtnBg(false);
            } else {
                btnUse.setVisibility(View.GONE);
            }
        } else {
            // Every other type code hides the button in owned mode.
            btnUse.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mgSwipeRefreshLayout.setOnRefreshListener(new MGSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Buy mode is never reloaded by pulling down, so its refreshing state is cleared
                // at once.
                if (!"buy_flag".equals(buy_flag)) {
                    couponDetailPresenter.getCouponDetailData(coupon_id, platform);
                } else {
                    mgSwipeRefreshLayout.setRefreshing(false);
                }
            }

            public void onPullUpToRefresh() {

            }
        });
        // Taps on the bottom button are handled by onUseClick.
        RxUtils.clicks(btnUse, 500L, this::onUseClick);
    }

    private void onUseClick(Object o) {
        // Nothing happens until loadView has stored a detail bean.
        if (dataBean != null) {
            // If this matches but the status is not "1", control falls through to the type checks
            // and then to the claim or buy step.
            if (platform == 1 && "1".equals(oneline)) {  // 电商优惠券
                if (TextUtils.equals("1", coupon_status_code)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_ds_url", onelineJumpUrl);
                    bundle.putBoolean("key_ds_navigation_bar", true);
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                    return;
                }
            }
            if ("301700".equals(coupon_type_code) && TextUtils.equals("1", coupon_status_code)) {
                ((ServiceVipService) ARouter.getInstance().navigation(ServiceVipService.class)).goAppointMaintainActivity(CouponDetailActivity.this);
                return;
            }
            if ("302400".equals(coupon_type_code) && TextUtils.equals("1", coupon_status_code)) {
                ((ServiceVipService) ARouter.getInstance().navigation(ServiceVipService.class)).goAppointRepairActivity(CouponDetailActivity.this);
                return;
            }
            // 免费领取
            if (TextUtils.isEmpty(dataBean.getSellingPrice()) || new BigDecimal(dataBean.getSellingPrice()).compareTo(new BigDecimal(0)) <= 0) {
                couponDetailPresenter.getFreeCouponData(String.valueOf(coupon_id));
            } else {  //购买
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", dataBean);
                RouterManager.navigation("/mgCoupon/CouponSubmitOrderPage", bundle);
            }
        }
    }

    private void initBundle() {
        ARouter.getInstance().inject(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: null strings, type 0 and platform -1.
        if (bundle != null) {
            coupon_id = bundle.getString("coupon_id", "");
            coupon_type = bundle.getInt("coupon_type", 0);
            coupon_type_code = bundle.getString("coupon_type_code", "");
            coupon_status_code = bundle.getString("coupon_status_code", "");
            coupon_type_string = bundle.getString("coupon_type_string", "");
            buy_flag = bundle.getString("buy_flag", "");
            platform = bundle.getInt("platform", -1);

            oneline = bundle.getString("oneline");
            onelineJumpUrl = bundle.getString("onelineJumpUrl");
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_detail;
    }

    @Override
    protected int setLayoutContentID() {
        // Names the swipe-refresh layout as the content area of the base toolbar screen.
        return R.id.ptrframelayout;
    }

    @Override
    public void showSuccessCouponDetail(CouponItemDetailResponseBean.DataBean data) {
        loadView(data);
        handleBottomButton();
    }

    @Override
    public void showFailedCouponDetail(String code, String message) {
        showShortToast(message);
        mgSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSuccessBuyCouponDetail(CouponItemDetailResponseBean.DataBean data) {
        loadView(data);
    }

    @Override
    public void showFailedBuyCouponDetail(String code, String message) {
        showShortToast(message);
    }

    @Override
    public void showSuccessFreeCoupon(FreeCouponResponseBean.DataBean data) {
        showShortToast(getString(R.string.coupon_get_success));
        // Posted on the default bus; this screen's own handler reacts only to codes 196608 and
        // 131072.
        EventBus.getDefault().post(new MessageEvent<>(393216));
    }

    @Override
    public void showFailedFreeCoupon(String code, String message) {
        showShortToast(message);
    }

    /**
     * 设置页面数据
     *
     * @param data
     */
    private void loadView(CouponItemDetailResponseBean.DataBean data) {
        // Kept for onUseClick, which needs the price and passes this bean to the order page.
        this.dataBean = data;
        tvCouponDetailTitle.setText(data.getCouponName());
        String price;
        // Price text: empty gives "0", "0.00" compares equal to zero and gives "0", "10.50"
        // becomes "10.5", and "100" stays "100" because toPlainString avoids the exponent form.
        if (TextUtils.isEmpty(data.getSellingPrice())) {
            price = "0";
        } else {
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(data.getSellingPrice()));
            if (bigDecimal.compareTo(new BigDecimal(0)) == 0) {
                price = "0";
            } else {
                price = bigDecimal.stripTrailingZeros().toPlainString();
            }
        }
        // Outside buy mode a zero price is INVISIBLE rather than GONE, so the row keeps its space.
        if ("buy_flag".equals(buy_flag)) {
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            if (0.0 == Double.parseDouble(price)) {
                tvPrice.setVisibility(View.INVISIBLE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
        }
        // Types other than the four cases leave the price text and point icon unchanged.
        switch (data.getCouponType()) {
            case "DISCOUNT":
                ivPointIcon.setVisibility(View.GONE);
                // Discount coupons show the rate with a "折" suffix and ignore the computed price.
                tvPrice.setText(data.getDiscountRate() + "折");
                break;
            case "CASH":
                if ("RMB".equals(data.getSellingPriceUnit())) {
                    tvPrice.setText("¥" + price);
                    ivPointIcon.setVisibility(View.GONE);
                } else if ("POINT".equals(data.getSellingPriceUnit())) {
                    tvPrice.setText(price);
                    // Outside buy mode a zero point price leaves the switch before the icon is
                    // shown, so the icon keeps its earlier visibility.
                    if (!("buy_flag".equals(buy_flag)) && 0.0 == Double.parseDouble(price)) {
                        break;
                    }
                    ivPointIcon.setVisibility(View.VISIBLE);
                }
                break;
            case "EXCHANGE":
                if ("RMB".equals(data.getSellingPriceUnit())) {
                    tvPrice.setText("¥" + price);
                    ivPointIcon.setVisibility(View.GONE);
                } else if ("POINT".equals(data.getSellingPriceUnit())) {
                    tvPrice.setText(price);
                    // Same zero-point rule as the cash case: the icon is only shown for a non-zero
                    // price or in buy mode.
                    if (!("buy_flag".equals(buy_flag)) && 0.0 == Double.parseDouble(price)) {
                        break;
                    }
                    ivPointIcon.setVisibility(View.VISIBLE);
                }
                break;
            case "THIRD":
                if ("RMB".equals(data.getSellingPriceUnit())) {
                    tvPrice.setText("¥" + price);
                    ivPointIcon.setVisibility(View.GONE);
                } else if ("POINT".equals(data.getSellingPriceUnit())) {
                    tvPrice.setText(price);
                    // Same zero-point rule as the cash case.
                    if (!("buy_flag".equals(buy_flag)) && 0.0 == Double.parseDouble(price)) {
                        break;
                    }
                    ivPointIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
        // If either bound is 0, a day count is shown through the format string; otherwise both
        // timestamps are formatted and joined with "-".
        if (data.getValidFrom() == 0 || data.getValidTo() == 0) {
            tvEffectiveTime.setText(String.format(getString(R.string.coupon_validity_text), data.getValidDays()));
        } else {
            tvEffectiveTime.setText(CouponUtils.dateToStrLong(data.getValidFrom()) + "-" + CouponUtils.dateToStrLong(data.getValidTo()));
        }
        // A null or empty status leaves the label as it is; codes outside the listed ones, such as
        // "6", hide it.
        if (!TextUtils.isEmpty(data.getStatus())) {
            switch (data.getStatus()) {
                case "0"://待生效
                    tvCouponStatus.setText(R.string.coupon_status_to_be_effective);
                    break;
                case "1"://可用
                    tvCouponStatus.setText(R.string.coupon_status_useable_text);
                    break;
                case "2"://已使用
                    tvCouponStatus.setText(R.string.coupon_status_used_text);
                    break;
                case "3"://已退款
                    tvCouponStatus.setText(R.string.coupon_status_refund_text);
                    break;
                case "4"://已过期
                    tvCouponStatus.setText(R.string.coupon_status_expired_text);
                    break;
                case "5"://已废弃
                    tvCouponStatus.setText(R.string.coupon_status_abandon);
                    break;
                case "7"://已锁定
                    tvCouponStatus.setText(R.string.coupon_status_lock);
                    break;
                default:
                    tvCouponStatus.setVisibility(View.GONE);
                    break;
            }
        }

        String code = data.getCouponCode();
        webview.setVisibility(View.VISIBLE);
        // The viewport meta tag makes the HTML description fit the device width with zoom
        // disabled; there is no base URL, so relative links have no origin.
        String html = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" + data.getDescription();
        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        tvCouponCode.setText(code);
        // Tapping the code image opens the code page for this bean.
        RxUtils.clicks(ivImageCode, o -> {
            openCouponCode(data, o);
        });
        // The default image is used while loading and on error, cropped to fill the header.
        GlideManager.get(this).placeholder(R.drawable.coupon_coupon_center_default_img).error(R.drawable.coupon_coupon_center_default_img).setScaleType(ImageView.ScaleType.CENTER_CROP).load(data.getCouponPhoto()).into(couponDetailHeaderImg);

        // Buy mode hides everything tied to an owned coupon and always shows the button.
        if ("buy_flag".equals(buy_flag)) {

            ivImageCode.setVisibility(View.GONE);
            tvCouponStatus.setVisibility(View.GONE);
            btnUse.setVisibility(View.VISIBLE);//购买按钮显示
            tvCouponCodeText.setVisibility(View.GONE);
            tvCouponCode.setVisibility(View.GONE);
            llCouponCodeLayout.setVisibility(View.GONE);
            // 购买按钮文字
            if (!TextUtils.isEmpty(data.getSellingFrom()) && Long.parseLong(data.getSellingFrom()) > new Date().getTime()) {
                btnUse.setText(R.string.coupon_wait_start_rob);
                btnUse.setEnabled(false);
                switchBtnBg(true);
            } else {
                // No balance left shows the sold-out text, disabled and grey.
                if (data.getCouponBalance() <= 0) {
                    btnUse.setEnabled(false);
                    btnUse.setText(R.string.coupon_rob_finish);
                    switchBtnBg(true);
                } else {
                    btnUse.setEnabled(true);
                    // Positive price: "RMB" shows the buy text and "POINT" the exchange text,
                    // ignoring case; any other unit keeps the previous text. Zero or empty price
                    // shows the receive text.
                    if (!TextUtils.isEmpty(data.getSellingPrice()) && new BigDecimal(data.getSellingPrice()).compareTo(new BigDecimal(0)) > 0) {
                        if ("RMB".equalsIgnoreCase(data.getSellingPriceUnit())) {
                            btnUse.setText(R.string.coupon_immediately_buy);
                            switchBtnBg(false);
                        } else if ("POINT".equalsIgnoreCase(data.getSellingPriceUnit())) {
                            btnUse.setText(R.string.coupon_immediately_exchange);
                            switchBtnBg(false);
                        }
                    } else {
                        btnUse.setText(R.string.coupon_immediately_receive);
                        switchBtnBg(false);
                    }
                }
            }

        } else {

            // Owned mode shows the code row and the code image.
            llCouponCodeLayout.setVisibility(View.VISIBLE);
            tvCouponCodeText.setVisibility(View.VISIBLE);
            tvCouponCode.setVisibility(View.VISIBLE);
            ivImageCode.setVisibility(View.VISIBLE);
        }

        // Ends a pull-down refresh once the new data is shown.
        if (mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The click object is ignored; the code page receives couponItemInfo, not the coupon code
     * shown in the text view.
     */
    private static void openCouponCode(CouponItemDetailResponseBean.DataBean dataBean, Object o) {
        Bundle bundle = new Bundle();
        bundle.putString("code", dataBean.getCouponItemInfo());
        RouterManager.navigation("/mgCoupon/CouponCodePage", bundle);
    }

    /**
     * @param isSetEnableBtnBg true:不可用样式 false:可用样式
     */
    private void switchBtnBg(boolean isSetEnableBtnBg) {
        // true gives the grey disabled look; false gives the red selector with white text.
        if (isSetEnableBtnBg) {
            btnUse.setBackgroundColor(Color.parseColor("#D8D8D8"));
            btnUse.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            btnUse.setBackgroundResource(R.drawable.coupon_red_btn_selector);
            btnUse.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the screen down.
        if (couponDetailPresenter != null) {
            couponDetailPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Makes the base class register this screen on the bus, so onEventBusMessageEvent receives
        // events.
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // Both codes lead to the main page; any other code is ignored.
        if (196608 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }
}
