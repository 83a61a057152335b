/*
 * Shows one coupon being bought, lets the user pick a quantity, keeps a running total, and submits
 * an order through the injected presenter, which then leads to a payment page. setUpData reads the
 * coupon from the launching intent and attaches a TextWatcher to the quantity field. That watcher
 * recomputes the total and enables or disables the minus and plus buttons, so every change to the
 * field, typed or set by a button, goes through it. A submit click asks the presenter to create
 * the order, and the presenter answers through showSuccessCouponCreateOrderResult or
 * showFailedCouponCreateOrderResult.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.obnonex.bean.remoteresponse.coupon.CouponCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponItemDetailResponseBean;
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
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.inject.Inject;

@Route(path = "/mgCoupon/CouponSubmitOrderPage")
public class CouponSubmitOrderActivity extends ToolbarNewActivity
        implements CouponContract.CouponOrderCreateView {
    /**
     * Filled by injectComponent and released in onDestroy.
     */
    @Inject
    CouponContract.ICouponCreateOrderPresenter couponCreateOrderPresenter;

    @BindView(R2.id.minus)
    TextView minus;
    @BindView(R2.id.plus)
    TextView plus;
    @BindView(R2.id.edit_count)
    EditText editCount;
    @BindView(R2.id.ll_add_count_layout)
    LinearLayout llAddCountLayout;

    @BindView(R2.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R2.id.PtrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R2.id.iv_coupon_img)
    ImageView ivCouponImg;
    @BindView(R2.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R2.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R2.id.iv_point_icon)
    ImageView ivPointIcon;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_tocal_point_icon)
    ImageView ivTocalPointIcon;
    @BindView(R2.id.tv_tocal_price)
    TextView tvTocalPrice;

    /**
     * Changed only by the minus and plus handlers, which keep it between 1 and 999. Typed text is
     * not copied back here, so a submit reads the field text, not this value.
     */
    private int couponCount = 1;
    /**
     * Set in setUpData from the intent's "data" extra and read by the watcher, by submit and by
     * the success callback, so all of them rely on setUpData having run first.
     */
    private CouponItemDetailResponseBean.DataBean mDataBean;

    @Override
    protected void injectComponent() {
        // The module is given this activity as the view and a CouponDatamanager wrapping the
        // shared data manager. The final inject call fills the @Inject presenter field.
        DaggerCouponListComponent.builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }

    @Override
    protected void setUpData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The coupon arrives as a Parcelable under the "data" key.
            mDataBean = intent.getExtras().getParcelable("data");
        }

        tvCouponTitle.setText(mDataBean.getCouponName());
        // A positive day count is shown through the formatted validity string. Zero or less falls
        // back to an explicit from-to date range.
        if(mDataBean.getValidDays() > 0){
            tvExpireDate.setText(String.format(getString(R.string.coupon_validity_text), mDataBean.getValidDays()));
        } else {
            tvExpireDate.setText("有效期: " + CouponUtils.dateToStrLong(mDataBean.getValidFrom()) + "-"
                    + CouponUtils.dateToStrLong(mDataBean.getValidTo()));
        }

        // Only the RMB and POINT units change the price view: RMB gets a ¥ prefix and hides the
        // point icon. POINT drops the fraction through BigDecimal.intValue, so 120.5 shows as 120,
        // and shows the icon.
        if ("RMB".equals(mDataBean.getSellingPriceUnit())) {
            tvPrice.setText("¥" + mDataBean.getSellingPrice());
            ivPointIcon.setVisibility(View.GONE);

        } else if ("POINT".equals(mDataBean.getSellingPriceUnit())) {
            tvPrice.setText("" + new BigDecimal(mDataBean.getSellingPrice()).intValue());
            ivPointIcon.setVisibility(View.VISIBLE);
        }

        GlideManager.get(this)
                .load(mDataBean.getCouponPhoto())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .into(ivCouponImg);

        // Every edit of the quantity field, including the setText calls below and in
        // onViewClicked, ends in afterTextChanged. That is the one place the total and the button
        // states are updated.
        editCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.d("beforeTextChanged", s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("onTextChanged", s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d("afterTextChanged", s);
                // Clearing the field writes "0", which re-enters this method with "0". That gives
                // a zero total and disables minus.
                if (TextUtils.isEmpty(s.toString())) {
                    editCount.setText("0");
                } else {
                    // isDigitsOnly rejects signs, spaces and decimal points. The total then shows
                    // zero in the coupon's unit and the button states are left as they were.
                    if (!TextUtils.isDigitsOnly(s.toString())) { //判断是否是数字
                        Toast.makeText(CouponSubmitOrderActivity.this, "输入有误！", Toast.LENGTH_SHORT).show();
                        if ("RMB".equals(mDataBean.getSellingPriceUnit())) {
                            tvTocalPrice.setText("¥0");
                            ivTocalPointIcon.setVisibility(View.GONE);
                        } else if ("POINT".equals(mDataBean.getSellingPriceUnit())) {
                            tvTocalPrice.setText("0");
                            ivTocalPointIcon.setVisibility(View.VISIBLE);
                        }

                        return;
                    }

                    // For RMB the product keeps its decimals: 12.5 × 3 shows "¥37.5". For POINT it
                    // is truncated to an int: 100 × 3 shows "300".
                    if (Integer.parseInt(s.toString()) >= 0) {
                        if ("RMB".equals(mDataBean.getSellingPriceUnit())) {
                            ivTocalPointIcon.setVisibility(View.GONE);
                            tvTocalPrice.setText("¥" +
                                    new BigDecimal(mDataBean.getSellingPrice())
                                            .multiply(new BigDecimal(s.toString())));
                        } else if ("POINT".equals(mDataBean.getSellingPriceUnit())) {
                            ivTocalPointIcon.setVisibility(View.VISIBLE);
                            tvTocalPrice.setText("" +
                                    new BigDecimal(mDataBean.getSellingPrice())
                                            .multiply(new BigDecimal(s.toString())).intValue());
                        }
                    }

                    // Minus is enabled only above 1, so the count can't be stepped below 1 with
                    // the buttons.
                    if (Integer.parseInt(s.toString()) > 1) {
                        if (!minus.isEnabled()) {
                            minus.setEnabled(true);
                        }
                    } else {
                        if (minus.isEnabled()) {
                            minus.setEnabled(false);
                        }
                    }

                    // Plus is disabled from 999 on, matching the cap applied in onViewClicked.
                    if (Integer.parseInt(s.toString()) >= 999) {
                        if (plus.isEnabled()) {
                            plus.setEnabled(false);
                        }
                    } else {
                        if (!plus.isEnabled()) {
                            plus.setEnabled(true);
                        }
                    }
                }
            }
        });

        // Setting the starting count fires the watcher once, which fills the first total and sets
        // the button states.
        editCount.setText(couponCount + "");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_submit_title));
        // The right toolbar text acts as a cancel button that simply closes the page.
        mToolBarRight.setOnClickListener(v -> finish());
        mToolBarRight.setVisibility(View.VISIBLE);
        mToolBarRight.setTextColor(getResources().getColor(R.color.black));
        mToolBarRight.setText(getString(R.string.coupon_submit_cancle));
    }

    @Override
    protected void setUpView() {
        //提交订单
        RxUtils.clicks(tvSubmitOrder, o -> onViewClicked(tvSubmitOrder));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_submit_order;
    }

    /**
     * Handles submit, minus and plus by view id. Minus and plus only update couponCount and the
     * field text, and the watcher does the rest.
     */
    @OnClick({R2.id.minus, R2.id.plus})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit_order) {
            // Submitting needs digit-only text above zero. The total is recomputed from the field
            // text, so a price of 12.5 and a count of 4 send 50.0, together with the unit, the
            // coupon id as a string and the count.
            if (TextUtils.isDigitsOnly(editCount.getText().toString()) &&
                    Integer.parseInt(editCount.getText().toString()) > 0) {
                BigDecimal totalPrice = new BigDecimal(mDataBean.getSellingPrice())
                        .multiply(new BigDecimal(editCount.getText().toString()));
                String priceType = mDataBean.getSellingPriceUnit();
                int itemId = mDataBean.getCouponId();
                int num = Integer.parseInt(editCount.getText().toString());
                couponCreateOrderPresenter.createCouponOrder(totalPrice, priceType,
                        String.valueOf(itemId), num);
            } else {
                Toast.makeText(this, "请选择商品数量", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.minus) {
            // A count at or below 1 is reset to 1 instead of being decremented.
            int count = couponCount;
            if (count <= 1) {
                couponCount = 1;
                editCount.setText("" + couponCount);
            } else {
                count--;
                couponCount = count;
                editCount.setText("" + couponCount);
            }
        } else if (view.getId() == R.id.plus) {
            int count = couponCount;
            // A count at or above 999 is held at 999.
            if (count >= 999) {
                couponCount = 999;
                editCount.setText("" + couponCount);
            } else {
                count++;
                couponCount = count;
                editCount.setText("" + couponCount);
            }
        }
    }

    @Override
    public void showSuccessCouponCreateOrderResult(CouponCreateOrderResponseBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        // The price handed on depends on the coupon's unit, not on the response. For RMB the
        // server's order price is formatted with two decimals, so 37.5 becomes "37.50". POINT
        // always sends "0.00", and any other unit adds no price key.
        switch (mDataBean.getSellingPriceUnit()) {
            case "RMB":
                bundle.putString("key_price", String.valueOf(new DecimalFormat("0.00").format(dataBean.getOrderPrice())));
                break;
            case "POINT":
                bundle.putString("key_price","0.00");
                break;

            default:
                break;
        }

        // These keys are what the payment-mode page is given. The order and pay numbers come from
        // the response, the dealer code is empty and the gateway product code is fixed.
        bundle.putString("key_pay_order_id", dataBean.getPayNo());
        bundle.putString("key_unite_num", dataBean.getOrderNo());
        bundle.putString("key_mall_type", dataBean.getBusinessTypeNo() );
        bundle.putString("key_dealer_code", "");
        bundle.putString("key_pay_gateway_product_code", "11102");
        RouterManager.navigation("/mgBase/basePaymentModePage",bundle);
    }

    @Override
    public void showFailedCouponCreateOrderResult(String errCode, String errMsg) {
        // Only the server message is shown, and the error code is not used.
        showShortToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown. The null check covers an
        // activity destroyed before injection.
        if (couponCreateOrderPresenter != null) {
            couponCreateOrderPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opting in makes the base class deliver bus events to onEventBusMessageEvent.
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // both event codes lead back to the main page
        if (196608 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }
}
