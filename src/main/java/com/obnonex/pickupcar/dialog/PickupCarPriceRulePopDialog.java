/*
 * Bottom popup that shows the price for a pick-up or delivery order and the coupon discount.
 * Callers pass the mode, the address, the price data and the coupon through setters, and show()
 * reads all of them at call time, so the setters must run before show(). initViews looks up the
 * text views, and show() only fills the views that lookup has found.
 */
package com.obnonex.pickupcar.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.entity.OrderPriceResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.widget.dialog.BasePopBottomView;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

public class PickupCarPriceRulePopDialog extends BasePopBottomView {

	/**
	 * Chooses which no-address hint show() uses; true selects the send-car hint, false the get-car
	 * hint.
	 */
	private boolean isSend;
	/**
	 * When this is null or empty, show() puts a hint on the price view instead of a price.
	 */
	private String address;
	private TextView tvPriceLabel,tvPrice;

	private View couponLayout;
	private TextView couponPrice;

	/**
	 * Takes effect only at the next show(); the visible text is not updated here.
	 */
	public void setOrderPriceData(OrderPriceResponseBean.DataBeanX orderPriceData) {
		this.orderPriceData = orderPriceData;
	}

	private OrderPriceResponseBean.DataBeanX orderPriceData;
	private PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean findCouponItemCanUseBean;

	/**
	 * Writes the unit plus "0.00" straight away rather than waiting for show(). It uses tvPrice
	 * without a null check, so it relies on initViews having already run.
	 */
	public void resetOrderPriceDetail() {
		orderPriceData = null;
		tvPrice.setText(String.format("%1$s%2$s", Utils.getApp().getString(R.string.pickupcar_price_unit), "0.00"));
	}

	public PickupCarPriceRulePopDialog(Context context, ViewGroup rootView) {
		super(context, rootView);
	}

	public void setSend(boolean send) {
		isSend = send;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setFindCouponItemCanUseBean(PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean findCouponItemCanUseBean) {
		this.findCouponItemCanUseBean = findCouponItemCanUseBean;
	}

	@Override
	protected View getCustomContentView() {
		return View.inflate(context, R.layout.pickupcar_dialog_price_rule,null);
	}

	@Override
	protected FrameLayout.LayoutParams getRootViewLayoutParams() {
		FrameLayout.LayoutParams params = super.getRootViewLayoutParams();
		boolean hasNavigationBar = BarUtils.isNavBarVisible(ActivityUtils.getTopActivity());
		// Both terms are in pixels: 50dp converted for the screen density, plus the navigation bar
		// height only when that bar is visible. For example, at density 3 with a 126px bar, the
		// margin is 150 + 126 = 276px.
		params.bottomMargin = SizeUtils.dp2px(50) + (hasNavigationBar ? BarUtils.getNavBarHeight() : 0);
		return params;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Taps are throttled to one per 2000 ms. Each tap opens the price-rules web page through
		// the router, with the navigation bar and page-title flags set in the bundle.
		RxUtils.clicks(findViewById(R.id.regulation),2000L,o -> {
			Bundle bundle = new Bundle();
			bundle.putBoolean("key_ds_navigation_bar", true);
			bundle.putBoolean("key_ds_use_html_title", true);
			bundle.putString("key_ds_url", "https://pricing.example/h5/wfServiceH5/pickupCar/priceRules.html");
			RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
		});
		tvPriceLabel = (TextView) findViewById(R.id.tv_price_label);
		tvPrice = (TextView) findViewById(R.id.tv_pickup_price);
		couponLayout = findViewById(R.id.coupon_layout);
		couponPrice = (TextView) findViewById(R.id.coupon_price);
	}

	@Override
	public void show() {

		// The price views are null until initViews has run, so each one is checked before use.
		if (tvPrice != null) {
			if (TextUtils.isEmpty(address)) {
				tvPrice.setHint(isSend ? R.string.pickupcar_pricepop_sendcar_no_address : R.string.pickupcar_pricepop_getcar_no_address);
			}else{
				double money = 0.00;
				String totalMoney = "0.00";
				if(orderPriceData != null){
					money = orderPriceData.getTotalMoney();
					// Formats to two decimals; for example, a total of 12.5 becomes "12.50", which
					// is then shown after the unit string.
					totalMoney = String.format("%.2f", money);
				}

				tvPrice.setText(String.format("%1$s%2$s", Utils.getApp().getString(R.string.pickupcar_price_unit), totalMoney));
			}

		}

		if (couponLayout != null) {
			// The row is hidden first so that visibility left over from an earlier show() does not
			// carry over.
			couponLayout.setVisibility(View.GONE);
		}

		if(orderPriceData != null) {
			// The coupon row becomes visible only when both the price data and a coupon are set.
			// The discount text below is written even when the row stays hidden.
			if (couponLayout != null && findCouponItemCanUseBean != null) {
				couponLayout.setVisibility(View.VISIBLE);
			}
			if(couponPrice != null) {
				couponPrice.setText("-¥" + String.format("%.2f", orderPriceData.getTotalDiscount()));
			}
		} else {
			if(couponPrice != null) {
				// Without price data the discount reads "-¥0", with no decimal places, unlike the
				// two-decimal form above.
				couponPrice.setText("-¥0");
			}
		}
		// Called last, so the popup appears with its texts and visibility already filled in.
		super.show();
	}
}
