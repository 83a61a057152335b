/*
 * Shows one pick-up or drop-off car service order: it loads the order by the routed id, fills the
 * detail views, and turns the order status into a set of bottom-bar buttons. The presenter fetches
 * data and reports back through loadOrderDetailSucess, loadOrderDetailFail and
 * loadCancelOrderSucess; a successful load stores the order in mData and then draws it through
 * initView and initStatusView. Button taps are dispatched by the button's current text, so the
 * labels that initStatusView sets decide which action a tap runs. The order is reloaded on retry,
 * after a cancel, and when one of two event-bus codes arrives.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.NumFormat;
import com.obnonex.common.util.UIUtils;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.R2;
import com.obnonex.pickupcar.di.component.DaggerPickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.dialog.RefundHelpPopwindow;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.entity.OrderDetailResponseBean;
import com.obnonex.pickupcar.fragment.PickUpCarMapPathFragment;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.PickupCarService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

/**
 * @描述 接送车详情
 */
@Route(path = "/mgPickupCar/orderDetailPage")
public class PickUpCarOrderDetailActivity extends ToolbarNewActivity implements PickupCarContract.PickUpOrderDetailView {


    /**
     * Filled by injectComponent; every network action on this screen goes through it, and its
     * results come back through the view callbacks below.
     */
    @Inject
    PickupCarContract.PickUpOrderDetailPresenter mPresenter;

    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R2.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R2.id.iv_dealer_callPhone)
    ImageView ivDealerCallPhone;
    @BindView(R2.id.tv_pickup_address)
    TextView tvPickupAddress;
    @BindView(R2.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R2.id.tv_sendoff_address)
    TextView tvSendOffAddress;
    @BindView(R2.id.tv_sendoff_start_time)
    TextView tvSendOffStartTime;
    @BindView(R2.id.tv_plate_num)
    TextView tvPlateNum;
    @BindView(R2.id.tv_matainmance_time)
    TextView tvMatainmanceTime;
    @BindView(R2.id.tv_pickup_id)
    TextView tvPickupId;
    @BindView(R2.id.tv_create_order_time)
    TextView tvCreateOrderTime;
    @BindView(R2.id.tv_dealer_address)
    TextView tvDealerAddress;
    @BindView(R2.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R2.id.tv_dealer_phone)
    TextView tvDealerPhone;
    @BindView(R2.id.tv_sendoff_id)
    TextView tvSendOffId;
    @BindView(R2.id.tv_sendoff_end_time)
    TextView tvSendOffEndTime;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.tv_status_description)
    TextView tvStatusDescription;
    @BindView(R2.id.tv_ascname)
    TextView tvAscname;
    @BindView(R2.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R2.id.tv_customer_phone_num)
    TextView tvCustomerPhoneNum;
    @BindView(R2.id.tv_call_driver_phone)
    TextView tvCallDriverPhone;
    @BindView(R2.id.button_left)
    TextView buttonLeft;
    @BindView(R2.id.button_middle)
    TextView buttonMiddle;
    @BindView(R2.id.button_right)
    TextView buttonRight;
    @BindView(R2.id.tv_pay_order_id)
    TextView tvPayOrderId;
    @BindView(R2.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R2.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R2.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R2.id.tv_maintain_orderId)
    TextView tvMaintainOrderId;
    @BindView(R2.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R2.id.orderStatus_layout)
    LinearLayout orderStatusLayout;
    @BindView(R2.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R2.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R2.id.ll_dealer_layout)
    LinearLayout llDealerLayout;
    @BindView(R2.id.ll_pickup)
    LinearLayout llPickup;
    /**
     * Filled from the "uoId" route extra by ARouter.inject in setUpView; it is the id used for
     * every detail reload, separate from the sub-order id in eOrderId.
     */
    @Autowired(name = "uoId")
    String mOrderId;
    /**
     * Null until the first successful load; the click handlers and initStatusView read it, so they
     * rely on a detail having arrived.
     */
    private OrderDetailResponseBean.DataBean.DataBeanX mData;
    /**
     * Id of the take or send sub-order, taken from whichever info block initView handled last;
     * cancel, refund, comment, photo and map actions use it instead of mOrderId.
     */
    private String eOrderId;
    /** 退款单ID */
    private String refundId;
    // 类型 1:接车 2:送车
    private String orderType;
    @BindView(R2.id.ll_pickup_info)
    LinearLayout llPickupInfo;
    @BindView(R2.id.ll_send_info)
    LinearLayout llSendInfo;
    @BindView(R2.id.ll_sendto)
    LinearLayout llSendto;
    /**
     * 更多
     */
    private RefundHelpPopwindow helpPopwindow;

    /**
     * Builds the Dagger component with a module that wraps this activity as the view, which is
     * what fills mPresenter before setUpView calls it.
     */
    @Override
    protected void injectComponent() {
        DaggerPickupCarComponent.builder()
                .activityComponent(getActivityComponent())
                .pickupCarModule(new PickupCarModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        // Layout inflated by the base activity; it must contain every R2 id bound above and the
        // fragment_container used for the map.
        return R.layout.pickupcar_activity_order_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.layout_content;
    }

    @Override
    protected void setStatusBar() {
        // Devices that support a dark status-bar font get it directly; the other branch passes
        // 0.2f as the library's fallback value for devices that can't darken the font on a white
        // bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)                  //改变字体颜色为黑色
                    .statusBarColor(R.color.white)            //设置statusBar颜色
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    protected void setUpView() {
        // Must run before the request, because mOrderId is only filled by this injection and would
        // still be null otherwise.
        ARouter.getInstance().inject(this);
        // The first load; its result arrives in loadOrderDetailSucess or loadOrderDetailFail.
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        //经销商电话
        RxUtils.clicks(ivDealerCallPhone, 1000, o -> mPresenter.callPhone(mData.getDealerPhone()));
        //经销商座机
        RxUtils.clicks(ivCallPhone, 1000, o -> mPresenter.callPhone(mData.getDealerTel()));
        //司机电话
        RxUtils.clicks(tvCallDriverPhone, 1000, o -> {
            // An order without driver info has nothing to dial, so the tap is ignored rather than
            // dereferencing a null driver.
            if(mData.getDriverInfo() == null){
                return;
            }
            mPresenter.callPhone(mData.getDriverInfo().getDriverPhone());
        });


        //底栏中间按钮
        RxUtils.clicks(buttonMiddle, 1000, o -> initBtClickEvent(buttonMiddle.getText().toString()));
        //底栏右侧按钮
        RxUtils.clicks(buttonRight, 1000, o -> initBtClickEvent(buttonRight.getText().toString()));
        //更多
        RxUtils.clicks(mToolBarRightImageView2, 1000, o -> {
            // Created once on the first tap and reused afterwards; onDestroy dismisses it.
            if (helpPopwindow == null) {
                helpPopwindow = new RefundHelpPopwindow(PickUpCarOrderDetailActivity.this);
            }
            // Drops down from the toolbar's right button, shifted 140dp left and 10dp up so the
            // popup lines up under the icon.
            helpPopwindow.showAsDropDown(rightPress, -UIUtils.dip2px(140), -UIUtils.dip2px(10), Gravity.RIGHT);
        });
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mToolBarTitle.setText(R.string.pickupcar_order_detail);
        // The "more" icon is made visible here; its tap handler is bound in setUpListener.
        mToolBarRightImageView2.setVisibility(View.VISIBLE);
        mToolBarRightImageView2.setScaleType(ImageView.ScaleType.CENTER);
        mToolBarRightImageView2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pickupcar_icon_show_more));

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventBusMessageEvent to receive the refresh codes.
        return true;
    }

    @Override
    public void loadOrderDetailSucess(OrderDetailResponseBean.DataBean.DataBeanX data) {
        // The content view is shown before filling so the loading or retry state is replaced.
        showContent();
        // mData must be set before initView, because initStatusView reads mData for the payable
        // amount when the order is unpaid.
        mData = data;
        initView(data);
    }

    @Override
    public void loadOrderDetailFail(String msg) {
        // The server message is not shown; the retry screen only picks between a broken-network
        // and a busy-system message according to current connectivity.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    public void onError(String message) {
        showShortToast(message);
    }

    /**
     * These four overrides pass straight through to the base activity's loading and message
     * implementations.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence sequence) {
        super.showLoading(sequence);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void loadCancelOrderSucess(CancelOrderResponseBean.DataBean bean) {
        showShortToast(StringUtils.getString(R.string.pickupcar_cancel_sucess));
        // Reloading redraws the status text and buttons, so the cancelled order no longer offers
        // cancel or pay.
        mPresenter.getOrderDetail(mOrderId);
    }

    /**
     * Fills the shared fields first, then the take or send block; empty strings show as the
     * placeholder from getTextStr, except the status description, addresses and plate, which are
     * set as they come.
     */
    private void initView(OrderDetailResponseBean.DataBean.DataBeanX data) {
        tvOrderStatus.setText(getTextStr(data.getStatusTitle()));
        tvStatusDescription.setText(data.getStatusContent());
        tvAscname.setText(getTextStr(data.getDealerName()));
        tvDealerAddress.setText(getTextStr(data.getDealerAddress()));
        tvPhoneNum.setText(getTextStr(data.getDealerTel()));
        // The landline icon hides when there is no number, so the ivCallPhone tap can only fire
        // with a number shown.
        ivCallPhone.setVisibility(TextUtils.isEmpty(data.getDealerTel()) ? View.GONE : View.VISIBLE);
        // Falls back to the VIN when the plate is empty, e.g. carNo "" and vin "ABC" shows "ABC".
        tvPlateNum.setText(TextUtils.isEmpty(data.getCarNo()) ? data.getVin() : data.getCarNo());
        tvMatainmanceTime.setText(getTextStr(data.getMaintenanceTime()));
        tvDealerName.setText(getTextStr(data.getDealerUser()));
        tvDealerPhone.setText(getTextStr(data.getDealerPhone()));
        ivDealerCallPhone.setVisibility(TextUtils.isEmpty(data.getDealerPhone()) ? View.GONE : View.VISIBLE);
        tvCustomerName.setText(getTextStr(data.getUsername()));
        tvCustomerPhoneNum.setText(getTextStr(data.getMobile()));
        tvPayOrderId.setText(getTextStr(data.getPayId()));
        tvOrderPrice.setText("￥" + NumFormat.format2(data.getTotalMoney()));
        tvCouponPrice.setText("-￥" + NumFormat.format2(data.getTotalDiscount()));
        // Labelled as the paid amount here; initStatusView relabels it as the amount due when the
        // status is 1.
        tvRealPrice.setText("实付金额 ￥" + NumFormat.format2(data.getFinalMoney()));
        tvMaintainOrderId.setText(getTextStr(data.getMaintenanceId()));
        // A pick-up order hides the dealer block and drop-off layouts and shows the pick-up ones.
        if (data.getTakeInfo() != null) {
            llDealerLayout.setVisibility(View.GONE);
            llPickup.setVisibility(View.VISIBLE);
            llSendto.setVisibility(View.GONE);
            llPickupInfo.setVisibility(View.VISIBLE);
            llSendInfo.setVisibility(View.GONE);
            OrderDetailResponseBean.DataBean.DataBeanX.TakeInfoBean takeInfoBean = data.getTakeInfo();
            tvServiceType.setText(R.string.pickupcar_pickup_car);
            tvPickupAddress.setText(takeInfoBean.getAddressName());
            tvPickupTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", takeInfoBean.getAddressTime()));
            tvPickupId.setText(getTextStr(takeInfoBean.getId()));
            tvCreateOrderTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", takeInfoBean.getOrderTime()));
            eOrderId = takeInfoBean.getId();
            refundId = takeInfoBean.getRefundId();
            // Kept for the map fragment: "1" marks a pick-up, "2" a drop-off.
            orderType = "1";
            initStatusView(takeInfoBean.getStatus(), takeInfoBean.getEdStatus(), takeInfoBean.getRefundStatus());
        }
        // Checked independently of the take block, so if both are present this block runs second
        // and its visibility, ids and status are what remain.
        if (data.getSendInfo() != null) {
            llDealerLayout.setVisibility(View.VISIBLE);
            llPickup.setVisibility(View.GONE);
            llSendto.setVisibility(View.VISIBLE);
            llPickupInfo.setVisibility(View.GONE);
            llSendInfo.setVisibility(View.VISIBLE);
            OrderDetailResponseBean.DataBean.DataBeanX.TakeInfoBean takeInfoBean = data.getSendInfo();
            tvServiceType.setText(R.string.pickupcar_sendto_car);
            tvSendOffAddress.setText(takeInfoBean.getAddressName());
            // A drop-off shows a time window: the start time here and the end time from
            // getAddressTime on the next line.
            tvSendOffStartTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", takeInfoBean.getAddressStartTime()));
            tvSendOffEndTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", takeInfoBean.getAddressTime()));
            tvSendOffId.setText(getTextStr(takeInfoBean.getId()));
            tvCreateOrderTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", takeInfoBean.getOrderTime()));
            eOrderId = takeInfoBean.getId();
            refundId = takeInfoBean.getRefundId();
            orderType = "2";
            initStatusView(takeInfoBean.getStatus(), takeInfoBean.getEdStatus(), takeInfoBean.getRefundStatus());
        }

    }


    /**
     * Each call first makes the bottom bar visible and the driver call hidden, so a reload never
     * keeps the visibility a previous status left behind; each case then turns them on or off
     * again.
     */
    private void initStatusView(int orderStatus, String edStatus, String refundStatus) {
        llBottomView.setVisibility(View.VISIBLE);
        tvCallDriverPhone.setVisibility(View.GONE);
        switch (orderStatus) {
            //待付款
            case 1:
                buttonLeft.setVisibility(View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonMiddle.setText(R.string.pickupcar_cancel_order);
                buttonRight.setText(R.string.pickupcar_pay_moeny);
                tvRealPrice.setText("应付金额 ￥" + NumFormat.format2(mData.getFinalMoney()));
                break;
            // Status 11 has no body and falls through, so it gets the same single refund button as
            // status 2.
            case 11:
                //已付款时的订单状态
            case 2:
                buttonLeft.setVisibility(View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.GONE);
                buttonMiddle.setText(R.string.pickupcar_apply_refund);
                break;
            case 3:
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                // 仅在部分 edStatus 下可申请退款
                if ("0".equals(edStatus) || "2".equals(edStatus) || "4".equals(edStatus) || "6".equals(edStatus)) {
                    buttonLeft.setVisibility(View.GONE);
                    buttonMiddle.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.GONE);
                    buttonMiddle.setText(R.string.pickupcar_apply_refund);
                } else {
                    llBottomView.setVisibility(View.GONE);
                }
                break;
            case 4:
                //服务中
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                llBottomView.setVisibility(View.GONE);
                break;

            // While the car is being moved the user can both check photos and open the driver's
            // live location.
            case 5:
                buttonLeft.setVisibility(View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonMiddle.setText(R.string.pickupcar_check_pic);
                buttonRight.setText(R.string.pickupcar_check_driver_location);
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                break;
            case 6:
                buttonLeft.setVisibility(View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.GONE);
                buttonMiddle.setText(R.string.pickupcar_check_pic);
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                break;
            case 7:
                //待评价
                buttonLeft.setVisibility(View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonMiddle.setText(R.string.pickupcar_check_pic);
                buttonRight.setText(R.string.pickupcar_commernt);
                break;
            case 8:
                buttonLeft.setVisibility(View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonMiddle.setText(R.string.pickupcar_check_pic);
                buttonRight.setText(R.string.pickupcar_check_commernt);
                break;
            // Statuses 9 and 10 share one rule: refundStatus "1" shows the refunding label, "2"
            // the refunded label, and anything else, including null, hides the bar.
            case 9:
            case 10:
                if ("1".equals(refundStatus)) {
                    //退款中
                    buttonMiddle.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.GONE);
                    buttonMiddle.setText(R.string.pickupcar_apply_refunding);
                } else if ("2".equals(refundStatus)) {
                    //已退款
                    buttonMiddle.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.GONE);
                    buttonMiddle.setText(R.string.pickupcar_refunded);
                } else {
                    llBottomView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据按钮文字，进行对应的页面跳转
     */
    private void initBtClickEvent(String text) {
        // One bundle serves every case; only the keys a case puts are read by its target page.
        Bundle bundle = new Bundle();
        // Dispatches on the displayed label, so a tap only does something when the string resource
        // set by initStatusView has exactly the text of one of these cases; any other label falls
        // to default and does nothing.
        switch (text) {
            // 待付款：取消订单
            case "取消订单":
                mPresenter.getCancelReasonList(eOrderId);
                break;
            // 待付款：付款
            case "付款":
                // The service is looked up through the router each time; when none is registered
                // the lookup yields null and the tap does nothing.
                PickupCarService service = ARouter.getInstance().navigation(PickupCarService.class);
                if (service != null) {
                    service.goPickupCarPayment(this, mData.getUoId());
                }
                break;
            // 申请退款
            case "申请退款":
                // Both branches put the same final amount, so the price is set whenever either
                // info block exists.
                if (mData.getTakeInfo() != null) {
                    bundle.putDouble("price", mData.getFinalMoney());
                } else if (mData.getSendInfo() != null) {
                    bundle.putDouble("price", mData.getFinalMoney());
                }
                bundle.putString("string_orderId", eOrderId);
                // Opened for a result with request code 8738 and the sub-order id, not the main
                // order id.
                RouterManager.navigationForResult(this, "/mgPickupCar/refundApplyPage", 8738, bundle);
                break;
            // 待评价：评价
            case "评价":
                if (mData.getTakeInfo() != null) {
                    bundle.putSerializable("TYPE", SavePraiseInfoRequestBean.Type.TAKE);
                } else if (mData.getSendInfo() != null) {
                    bundle.putSerializable("TYPE", SavePraiseInfoRequestBean.Type.SEND);
                }
                bundle.putString("string_orderId", eOrderId);
                RouterManager.navigation("/mgPickupCar/orderCommentPage", bundle);
                break;
            // 退款中 / 已退款：查看退款详情
            case "退款中":
            case "已退款":
                // The refund detail page needs the refund id, so an empty one only shows an error
                // toast.
                if (TextUtils.isEmpty(refundId)) {
                    showShortToast("参数有误");
                    return;
                }
                bundle.putString("refund_id", refundId);
                RouterManager.navigation("/mgPickupCar/refundDetailPage", bundle);
                break;
            case "查看评价":
                bundle.putString("string_orderId", eOrderId);
                RouterManager.navigation("/mgPickupCar/checkCommentPage", bundle);
                break;
            case "查看司机实时位置":
                // The tag check keeps repeated taps from stacking several map fragments, and the
                // back-stack entry lets Back remove it.
                if (getSupportFragmentManager().findFragmentByTag("MAP_PATH") == null) {
                    PickUpCarMapPathFragment fragment = PickUpCarMapPathFragment.newInstance(eOrderId, orderType);
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "MAP_PATH").addToBackStack("A").commit();
                }
                break;
            case "查看车照片":
                // The presenter fetches the photos for the current sub-order.
                mPresenter.getOrderCarPic(eOrderId);
                break;
            default:
                break;
        }
    }

    private String getTextStr(String data) {
        // Both null and "" become "无"; any other text, including whitespace, is returned
        // unchanged.
        return !TextUtils.isEmpty(data) ? data : "无";
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the same detail request used on first load.
        return v -> mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        super.onEventBusMessageEvent(messageEvent);
        // Both codes lead to the same reload; any other code is left to the base class, which
        // already ran via super.
        switch (messageEvent.getCode()) {
            case 1245185:
                mPresenter.getOrderDetail(mOrderId);
                break;
            case 589827:
                mPresenter.getOrderDetail(mOrderId);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and dropped only while it is showing.
        if (helpPopwindow != null) {
            if (helpPopwindow.isShowing()) {
                helpPopwindow.dismiss();
                helpPopwindow = null;
            }
        }
        // The presenter is destroyed before the base teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
