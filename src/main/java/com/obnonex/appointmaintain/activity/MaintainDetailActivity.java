/*
 * Shows the detail of one maintenance booking and offers the next step the order allows. setUpData
 * copies the router extras into fields, hides unused rows and asks the presenter for the detail by
 * order id. The presenter answers through loadDetailListSucess or loadDetailListFail. On success
 * the bean is kept in mData, initView fills the labels and the service list, and
 * refreshOrderStatus chooses the bottom bar's texts and click targets from the order status and
 * the attached pickup or delivery order. Cancel reasons are fetched once into a reused dialog, and
 * EventBus messages or the retry view reload the same order.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainServiceListAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainPartEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainDetailContract;
import com.obnonex.appointmaintain.widget.MaintainOrderReasonDialog;
import com.obnonex.bean.remoteresponse.service.CancelBookOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOAttributeInterface;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.NumFormat;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mgMaintainn/maintainorderdetailPage")
public class MaintainDetailActivity extends ToolbarNewActivity implements MaintainDetailContract.View{

    /**
     * Filled by Dagger in injectComponent, which the base class has to run before setUpData, since
     * setUpData calls this presenter at once.
     */
    @Inject
    MaintainDetailContract.Presenter mPresenter;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_dealer_addr)
    TextView tvDealerAddr;
    /**
     * Booking id taken from the route extras; every detail request, including reloads and retries,
     * uses this value, and the tracking events report it.
     */
    @Autowired(name = "uoId")
    String mOrderId;
    /**
     * Starts as the caller's status, is replaced by the server's status in refreshOrderStatus, and
     * is set to "6" by one EventBus message; the rating button compares it with "12".
     */
    @Autowired(name = "order_status")
    String mOrderStatus;
    /**
     * Payment order id; it is not used for display and is only forwarded to the other detail page
     * and to the payment page.
     */
    @Autowired(name = "key_pay_order_id")
    String mPayId;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_vehicle_model)
    TextView tvVehicleModel;
    @BindView(R.id.tv_number_plate)
    TextView tvNumberPlate;
    @BindView(R.id.tv_create_order_time)
    TextView tvCreateOrderTime;
    @BindView(R.id.tv_toshop_time)
    TextView tvToshopTime;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.tv_product_total_amount)
    TextView tvProductTotalAmount;
    @BindView(R.id.tv_labor_cost)
    TextView tvLaborCost;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_amounts_payable)
    TextView tvAmountsPayable;
    @BindView(R.id.tv_amount_paid)
    TextView tvAmountPaid;
    @BindView(R.id.tv_dealer_tel)
    TextView tvDealerTel;
    @BindView(R.id.iv_navi)
    ImageView ivNavi;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.tv_cancel_maintain)
    TextView tvCancelMaintain;
    @BindView(R.id.tv_fetch_car_or_pay)
    TextView tvFetchCarOrPay;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_finish_duration)
    TextView tvFinishDuration;
    /**
     * Row holding the cancel-or-comment button and the pickup-or-pay button; each status case
     * decides whether it is shown.
     */
    @BindView(R.id.ll_cancel_fetch_view)
    LinearLayout llCancelFetchView;
    @BindView(R.id.tv_evaluat)
    TextView tvEvaluat;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Bottom action bar; it is shown again at the start of every refreshOrderStatus because
     * statuses 8 and 9 and showCheckPickUpDetail can hide it.
     */
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.tv_dealer_addr_text)
    TextView tvDealerAddrText;
    /**
     * Scroll container made visible after the first answer, whether the load worked or failed.
     */
    @BindView(R.id.ns_conent)
    NestedScrollView nsConent;

    /**
     * Built empty in setUpData and filled by initView with one MaintainPartEntity per service
     * item.
     */
    private MaintainServiceListAdapter adapter;

    /**
     * Only feeds the isShow attribute of the two tracking events, so they always send "1" while
     * this is true.
     */
    private static final boolean IS_PICKUP_CAR_OPEN = true;//上传门店接送车是否开放
    /**
     * Created by the first successful reason load and kept, so later cancel taps show it again
     * without a new request; onDestroy dismisses and clears it.
     */
    private MaintainOrderReasonDialog reasonDialog;
    /**
     * Last loaded detail; it stays null until the first success, so the navigation and dial taps
     * check it before use.
     */
    private MaintainDetailResponBean.DataBean mData;

    @Override
    protected void injectComponent() {
        // The module gets a data manager wrapped around the base class's mDataManager, and this
        // activity as the view, so the presenter calls back into the methods below.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_appoint_detail);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolBarRight.setText(R.string.maintain_cancel_rule);
        mToolBarRight.setTextColor(0xFF0C1424);
        // The status bar is made transparent in setStatusBar, so the root is padded by the status
        // bar height to keep the toolbar out from under it.
        rlRoot.setPadding(0,BarUtils.getStatusBarHeight(),0,0);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Must come before getMaintainDetail below; without it mOrderId is still null when the
        // request is sent.
        ARouter.getInstance().inject(this);
        this.showProgress();
        // These rows are hidden for every order; each setVisibility is followed by the same
        // VdsAgent call, which passes the change on to the view-tracking agent.
        LinearLayout vehicleModelNameLayout = findViewById(R.id.tv_vehicle_model_name);
        vehicleModelNameLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(vehicleModelNameLayout, View.GONE);
        View carLine = findViewById(R.id.view_line_car);
        carLine.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(carLine, View.GONE);
        LinearLayout priceTotalLayout = findViewById(R.id.price_total);
        priceTotalLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(priceTotalLayout, View.GONE);
        LinearLayout workTotalLayout = findViewById(R.id.work_total);
        workTotalLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(workTotalLayout, View.GONE);
        LinearLayout meetTotalLayout = findViewById(R.id.meet_total);
        meetTotalLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(meetTotalLayout, View.GONE);
        tvVehicleModel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvVehicleModel, View.GONE);

        // The result comes back through loadDetailListSucess or loadDetailListFail; initView then
        // uses the adapter that is created just below.
        mPresenter.getMaintainDetail(mOrderId);

        rvService.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; adapter.setList in initView supplies the items.
        adapter = new MaintainServiceListAdapter(null);
        rvService.setAdapter(adapter);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
    }

    /**
     * ButterKnife sends taps on these five views here; the bottom pickup-or-pay button is not in
     * the list and gets its handlers from RxUtils.clicks in refreshOrderStatus.
     */
    @OnClick({R.id.iv_navi, R.id.iv_tel, R.id.tv_cancel_maintain, R.id.toolbar_right, R.id.tv_evaluat})
    public void onClick(View view) {
        // Opens the click trace that onClickEventExit at the end of the method closes, so every
        // branch passes through both calls.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The cancellation rules open in the shared web-bridge page, with its own navigation bar
        // turned on.
        if(view.getId() == R.id.toolbar_right){
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putString("key_ds_url", "https://h5.autobrand.example/wfs/staticH5/upkeepCancelRules/#/");
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        }else if (view.getId() == R.id.iv_navi){
            // Before the first load mData is null, so a tap on the navigation icon or the phone
            // icon does nothing.
            if(mData != null && mData.getDealerInfoDto() != null)
                mPresenter.navToAddress(mData);
        }else if(view.getId() == R.id.iv_tel){
            if(mData != null && mData.getDealerInfoDto() != null)
                mPresenter.dialNumber(mData.getDealerInfoDto().getHotLine());
        }else if (view.getId() == R.id.tv_cancel_maintain){//取消订单 / 评价 / 查看评价
            // The branch is picked by comparing the button's current text with the string
            // resources that refreshOrderStatus wrote: cancel opens the reason dialog, to-comment
            // opens the rating form and check-rating opens the rating detail.
            if (getString(R.string.maintain_btn_cancel_order).equals(tvCancelMaintain.getText().toString())) {
                // If the dialog already exists, it is shown again; otherwise the reasons are
                // requested and loadCancelReasonSucess builds and shows it.
                if(reasonDialog != null){
                    reasonDialog.show();
                    VdsAgent.showDialog((Dialog) reasonDialog);
                }else{
                    mPresenter.getCancelMaintainReason();
                }
            } else if (getString(R.string.maintain_btn_to_comment).equals(tvCancelMaintain.getText().toString())) {
                //评价
                Bundle bundle = new Bundle();
                // The rating form gets the booking order id, the dealer's full name and an origin
                // tag that names this screen.
                bundle.putString("uoId", mData.getBookingOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/repairevaluteorderPage", bundle);
            } else if (getString(R.string.maintain_check_evalute).equals(tvCancelMaintain.getText().toString())) {
                //查看评价
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getBookingOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                // The rating detail gets the same extras plus the order's addComment value.
                bundle.putString("key_is_addcomment", mData.getAddComment());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", bundle);
            }
        } else if (view.getId() == R.id.tv_fetch_car_or_pay) {
            //点击由 refreshOrderStatus 中的 RxUtils.clicks 处理
        } else if (view.getId() == R.id.tv_evaluat) {//维修评价
            // Status "12" opens the rating form; any other status opens the rating detail, with
            // the same extras as the matching branches above.
            if(mOrderStatus.equals("12")){
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getBookingOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/repairevaluteorderPage", bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getBookingOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("key_is_addcomment", mData.getAddComment());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", bundle);
            }
        }
        // Closes the click trace opened at the start of onClick.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void loadDetailListSucess(MaintainDetailResponBean.DataBean bean) {
        this.hideProgress();
        // Only orders whose asType is "1" are shown here; an empty or different type forwards the
        // same three extras to the other detail page and closes this one. For example, asType "2"
        // never reaches initView.
        if (TextUtils.isEmpty(bean.getAsType()) || !"1".equals(bean.getAsType())) {
            Bundle bundle = new Bundle();
            bundle.putString("uoId", mOrderId);
            bundle.putString("order_status", mOrderStatus);
            bundle.putString("key_pay_order_id", mPayId);
            RouterManager.navigation("/mgMaintainn/maintainNoOrderDetailPage", bundle);
            this.finish();
        } else {
            // The scroll view is shown before showContent so the content is visible as soon as the
            // loading state ends.
            nsConent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(nsConent, View.VISIBLE);
            this.showContent();
            // mData is set before initView, because the pay handler that refreshOrderStatus
            // attaches reads mData when the button is tapped.
            mData = bean;
            initView(bean);
        }
    }

    private void initView(MaintainDetailResponBean.DataBean bean) {
        if (bean != null) {
            tvOrderNo.setText(bean.getBookingOrderId());
            tvDealerAddr.setText(bean.getDealerInfoDto().getCompanyAddress());
            tvDealerTel.setText(bean.getDealerInfoDto().getHotLine());
            // Owner name and phone number share one label, joined by a single space.
            tvOwnerName.setText(bean.getName() + " " + bean.getTel());

            //设置车型、车牌号
            tvVehicleModel.setText(TextUtils.isEmpty(bean.getModel()) ? "" : bean.getModel());
            // Shows the licence plate, or the VIN when the plate is empty; a plate of "" with VIN
            // "X1" shows "X1".
            tvNumberPlate.setText(TextUtils.isEmpty(bean.getLicenseNo()) ? bean.getVinNo() : bean.getLicenseNo());

            // Each amount is formatted by NumFormat.format2 and placed in the currency string
            // resource; the coupon line gets a leading "-" so it reads as a deduction.
            tvProductTotalAmount.setText(this.getString(R.string.maintain_renminbi, NumFormat.format2(bean.getPartsTotalAmount())));
            tvLaborCost.setText(this.getString(R.string.maintain_renminbi, NumFormat.format2(bean.getLaborCost())));
            tvCoupon.setText("-" + this.getString(R.string.maintain_renminbi, NumFormat.format2(bean.getCouponAmount())));
            tvAmountsPayable.setText(this.getString(R.string.maintain_renminbi, NumFormat.format2(bean.getTotalAmount())));
            tvAmountPaid.setText(this.getString(R.string.maintain_renminbi, NumFormat.format2(bean.getActualTotalAmount())));
            // createDate is read as epoch milliseconds and printed in the device's default time
            // zone as year-month-day hour:minute.
            tvCreateOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getCreateDate())));
            if(bean.getReservationPeriod() != null){
                // Only the start of the period is kept: a period of "09:00-10:00" shows the
                // reservation date followed by "09:00". If the period contains nothing but dashes,
                // split returns an empty array and the time label is left as it was.
                String s[] = bean.getReservationPeriod().split("-");
                if(s.length > 0)
                    tvToshopTime.setText(bean.getReservationDate() + " " + s[0]);
            }

            // Each service item is copied into a MaintainPartEntity, taking its price, count, item
            // name, part name, picture and code; the loop needs the list to be non-null.
            List<MaintainDetailResponBean.DataBean.ReservationServiceItemDtosBean> reservationServiceItemDtos = bean.getReservationServiceItemDtos();
            List<MaintainPartEntity> mList = new ArrayList<>();
            for (MaintainDetailResponBean.DataBean.ReservationServiceItemDtosBean entity : reservationServiceItemDtos) {
                MaintainPartEntity p = new MaintainPartEntity();
                p.setPartPrice(entity.getPartPrice());
                p.setPartCount(entity.getPartCount());
                p.setServiceItemName(entity.getServiceItemName());
                p.setItemPartName(entity.getItemPartName());
                p.setPartPicture(entity.getPartPicture());
                p.setPartCode(entity.getPartCode());
                mList.add(p);
            }
            adapter.setList(mList);

            // Runs last, so the bottom bar is built from the bean that has just been displayed.
            refreshOrderStatus(bean);
        }
    }

    @Override
    public void loadDetailListFail(String message) {
        // On failure the retry view depends on connectivity: when offline it shows the
        // broken-network text and icon, otherwise the system-busy ones. The server message is
        // shown as a toast in both cases.
        this.hideProgress();
        nsConent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(nsConent, View.VISIBLE);
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
        MGToast.showShortToast(MaintainDetailActivity.this, message);
    }

    @Override
    public void cancelOrderSucess(CancelBookOrderResponseBean bean) {
        this.hideProgress();
        // The result is read from the response's data object; only return code "200" leads to any
        // action, and any other code just ends the progress state.
        String code = bean.getData().getReturnCode();
        String msg = bean.getData().getReturnDesc();
        if ("200".equals(code)) {
            MGToast.showLongToast(MaintainDetailActivity.this, msg);
            // If the booking-success screen is still in the back stack, the app goes to the
            // maintenance main page; otherwise other screens are told through EventBus and this
            // screen closes.
            if (ActivityUtils.isActivityExistsInStack(MaintainAppointSuccessActivity.class)) {//预约成功页仍在栈中时，跳转保养主页
                RouterManager.navigation("/mgMaintainn/MaintainMainPage");
            } else {
                EventBus.getDefault().post(new MessageEvent(1245184));
                this.finish();
            }
        }
    }

    @Override
    public void cancelOrderFail(String message) {
        this.hideProgress();
        MGToast.showLongToast(MaintainDetailActivity.this, message);
    }

    @Override
    public void loadCancelReasonSucess(List<String> reasons) {
        if (reasonDialog == null) {
            // The dialog callback closes the dialog, shows progress and cancels the order by
            // mData.getId(), not by the booking order id. Typed text wins over the picked reason:
            // picked "A" with typed "B" sends "B", and picked "A" with nothing typed sends "A".
            reasonDialog = new MaintainOrderReasonDialog(this, reasons, (reason, otherReason) -> {
                reasonDialog.dismiss();
                this.showProgress();
                String orederreason = "";
                if(!TextUtils.isEmpty(otherReason))
                    orederreason = otherReason;
                else
                    orederreason = reason;
                mPresenter.cancelMaintainOrder(mData.getId(),orederreason);
            });
        }
        // Reached on every successful reason load, so the first load also opens the dialog.
        reasonDialog.show();
        VdsAgent.showDialog((Dialog) reasonDialog);

    }

    @Override
    public void loadCancelReasonFail(String message) {
        this.hideProgress();
        MGToast.showShortToast(this, message);
    }

    /**
     * Sends the pickup and delivery entrance event with operation "pick_up"; the attributes are
     * built in getAttributes from the current order id and status, and isDaren is always "0".
     */
    private void onGioGetCarEvent() {
        GIOTrackUtils.onEvent("pick_upanddeliverServiceEntranceClick", new GIOAttributeInterface() {
            @Override
            protected Map<String, String> getAttributes() {
                Map<String, String> map = new HashMap<>();
                map.put("orderNumber", mOrderId);
                map.put("operation", "pick_up");
                map.put("orderStatus", mOrderStatus);
                map.put("isDaren", "0");
                map.put("isShow", IS_PICKUP_CAR_OPEN ? "1" : "0");
                return map;
            }
        });
    }

    /**
     * Same event name as the pickup event; only the operation value "sending" tells the two apart.
     */
    private void onGioSendCarEvent() {
        GIOTrackUtils.onEvent("pick_upanddeliverServiceEntranceClick", new GIOAttributeInterface() {
            @Override
            protected Map<String, String> getAttributes() {
                Map<String, String> map = new HashMap<>();
                map.put("orderNumber", mOrderId);
                map.put("operation", "sending");
                map.put("orderStatus", mOrderStatus);
                map.put("isDaren", "0");
                map.put("isShow", IS_PICKUP_CAR_OPEN ? "1" : "0");
                return map;
            }
        });
    }

    /**
     * 刷新按照状态显示
     */
    private void refreshOrderStatus(final MaintainDetailResponBean.DataBean bean) {
        // Every refresh starts with the bar visible, because earlier refreshes may have hidden it.
        flBottom.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flBottom, View.VISIBLE);
        // The server's status replaces the value from the route extras and chooses the case below.
        this.mOrderStatus = bean.getOrderStatus();

        // Removes any listener left from an earlier refresh before the cases below attach new
        // handlers through RxUtils.clicks.
        tvFetchCarOrPay.setOnClickListener(null);
        String orderStatus = this.mOrderStatus;
        // A status that matches no case leaves the bar visible, with whatever texts and handlers
        // it already had.
        switch (orderStatus) {
            // Statuses "0" and "2" show the placed-order text with the service duration, a cancel
            // button, and a pickup-application button that showGetCarAndDetail may then change.
            case "0"://待指定（待客户确认）
            case "2"://未传送工单（销售顾问已接单）
                tvOrderStatus.setText(R.string.maintain_place_order);
                // projectTime is put into the duration string resource.
                tvFinishDuration.setText(getResources().getString(R.string.maintain_service_finish_duration, bean.getProjectTime()));
                llCancelFetchView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvEvaluat, View.GONE);
                tvCancelMaintain.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCancelMaintain, View.VISIBLE);
                tvCancelMaintain.setText(R.string.maintain_btn_cancel_order);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFetchCarOrPay, View.VISIBLE);
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                // Tapping passes the whole bean as a Serializable to the pickup application page
                // and then sends the pickup tracking event.
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pickupcarorderbean",bean);
                    RouterManager.navigation("/mgPickupCar/pickupCarApplyPage",bundle);
                    this.onGioGetCarEvent();
                });
                // Called after the default handler is set, so an existing pickup order can replace
                // both the text and the handler.
                showGetCarAndDetail(bean);
                break;
            // Status "1" shows the manager's name and phone, using empty strings when either is
            // missing; the cancel button's text and visibility are left unchanged here.
            case "1"://自动指定但未自主预约成功确认
                String managerName = TextUtils.isEmpty(bean.getManagerName()) ? "" : bean.getManagerName();
                String managerPhone = TextUtils.isEmpty(bean.getManagerPhone()) ? "" : bean.getManagerPhone();
                tvOrderStatus.setText(R.string.maintain_order_arrangemented);
                tvFinishDuration.setText(StringUtils.getString(R.string.maintain_scheduled_order_remark, managerName, managerPhone));
                llCancelFetchView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvEvaluat, View.GONE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFetchCarOrPay, View.VISIBLE);
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pickupcarorderbean",bean);
                    RouterManager.navigation("/mgPickupCar/pickupCarApplyPage",bundle);
                    this.onGioGetCarEvent();
                });
                showGetCarAndDetail(bean);
                break;
            // Statuses "3", "5" and "6" show the rated-order title with a check-rating button;
            // only "6" also offers the delivery button.
            case "3"://待评价(服务完成未评价)
            case "5"://已评价(服务完成已评价)
            case "6"://待评估(等待送车中)
                flBottom.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(flBottom, View.VISIBLE);
                llCancelFetchView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
                tvCancelMaintain.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCancelMaintain, View.VISIBLE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvCancelMaintain.setText(R.string.maintain_check_evalute);
                tvOrderStatus.setText(R.string.maintain_order_evaluted);
                // For "3" and "5" the pickup-or-pay button keeps its current text and visibility.
                if(this.mOrderStatus.equals("6")){
                    tvFetchCarOrPay.setText(R.string.maintain_btn_apply_send_car);
                    tvCancelMaintain.setBackgroundColor(Color.WHITE);
                    tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                    tvFetchCarOrPay.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvFetchCarOrPay, View.VISIBLE);
                    RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pickupcarorderbean",bean);
                        RouterManager.navigation("/mgPickupCar/sendCarApplyPage",bundle);
                        this.onGioSendCarEvent();
                    });
                    showSendCarAndDetail(bean);
                }
                break;
            // Status "4" shows the cancelled texts, and showCheckPickUpDetail decides whether the
            // bar stays visible.
            case "4"://已取消（取消成功）
                tvOrderStatus.setText(R.string.maintain_cancel_success);
                tvFinishDuration.setText(R.string.maintain_cancel_order_success);
                showCheckPickUpDetail(bean);
                break;
            // Status "7" turns the button into pay; the handler reads mData at tap time, sends the
            // actual total formatted by NumFormat.format2, the payment id from the extras, a fixed
            // mall type and an empty dealer code.
            case "7"://待支付尾款
                llCancelFetchView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvEvaluat, View.GONE);
                tvFetchCarOrPay.setText(R.string.maintain_go_pay);
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_price", NumFormat.format2(mData.getActualTotalAmount()));
                    bundle.putString("key_pay_order_id", mPayId);
                    bundle.putString("key_mall_type", "301700");
                    bundle.putString("key_dealer_code", "");
                    bundle.putString("uoId", mData.getBookingOrderId());
                    bundle.putString("key_unite_num", mData.getUniOrderId());
                    RouterManager.navigation("/mgBase/basePaymentModePage",bundle);
                });
                break;
            // Statuses "8" and "9" show the cancelled title and hide the whole bar.
            case "8"://工单取消(工单状态->"已取消")
                tvOrderStatus.setText(R.string.maintain_cancel_success);
                flBottom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flBottom, View.GONE);
                break;
            case "9"://工单验收退回(工单状态->"已取消")
                tvOrderStatus.setText(R.string.maintain_cancel_success);
                flBottom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flBottom, View.GONE);
                break;
            // Statuses "10" and "11" show the in-progress texts, and the bar stays only when there
            // is a pickup order to view.
            case "10": //待维修（报修成功）
            case "11"://服务中（正在维修）
                tvOrderStatus.setText(R.string.maintain_order_construction);
                tvFinishDuration.setText(R.string.maintain_handle_order_remark);
                showCheckPickUpDetail(bean);
                break;
            // Status "12" offers the to-comment button and a delivery application, which
            // showSendCarAndDetail may turn into delivery detail.
            case "12":
                tvOrderStatus.setText(R.string.maintain_order_finished);
                tvFinishDuration.setText(R.string.maintain_finish_order_remark);
                llCancelFetchView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
                tvCancelMaintain.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCancelMaintain, View.VISIBLE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvCancelMaintain.setText(R.string.maintain_btn_to_comment);
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFetchCarOrPay, View.VISIBLE);
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_send_car);
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pickupcarorderbean",bean);
                    RouterManager.navigation("/mgPickupCar/sendCarApplyPage",bundle);
                    this.onGioSendCarEvent();
                });
                showSendCarAndDetail(bean);
                break;
            // Status "20" works like "1", but with the confirmed-order title and remark instead of
            // the manager line.
            case "20"://预约已确认
                tvOrderStatus.setText(R.string.maintain_order_confirmed);
                tvFinishDuration.setText(R.string.maintain_confirmed_order_remark);
                llCancelFetchView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvEvaluat, View.GONE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFetchCarOrPay, View.VISIBLE);
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pickupcarorderbean",bean);
                    RouterManager.navigation("/mgPickupCar/pickupCarApplyPage",bundle);
                    this.onGioGetCarEvent();
                });
                showGetCarAndDetail(bean);
                break;
        }
    }

    /**
     * 根据取车单显示取车详情
     */
    private void showCheckPickUpDetail(MaintainDetailResponBean.DataBean bean) {
        // The bar keeps only a pickup-detail button when a pickup order exists, has an id and its
        // status is not 10; in every other case the whole bar is hidden. For example, a pickup
        // order with status 10 hides the bar.
        if(bean.getPadcOrder()!=null && !TextUtils.isEmpty(bean.getPadcOrder().getGetOrderId()) && bean.getPadcOrder().getGetOrderStatus()!=10 ){
            llCancelFetchView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCancelFetchView, View.VISIBLE);
            tvCancelMaintain.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCancelMaintain, View.GONE);
            tvFetchCarOrPay.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvFetchCarOrPay, View.VISIBLE);
            tvFetchCarOrPay.setText(R.string.maintain_btn_get_cat_detail);
            RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                Bundle bundle = new Bundle();
                // The detail page is opened with the pickup order's uid, not the id checked above.
                bundle.putString("uoId",bean.getPadcOrder().getGetOrderUid());
                ARouter.getInstance().build("/mgPickupCar/orderDetailPage").with(bundle).navigation();
            });
        }else{
            flBottom.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flBottom, View.GONE);
        }
    }

    /**
     * 根据送车单显示送车详情
     */
    private void showSendCarAndDetail(MaintainDetailResponBean.DataBean bean) {
        // When a delivery order exists, has an id and its status is not 10, the button shows
        // delivery detail instead of the delivery application set by the caller.
        if(bean.getPadcOrder()!=null && !TextUtils.isEmpty(bean.getPadcOrder().getSendOrderId()) && bean.getPadcOrder().getSendOrderStatus()!=10){
            tvFetchCarOrPay.setText(R.string.maintain_btn_send_cat_detail);
            // Clears the listener the caller set, so that only the detail handler remains on the
            // button.
            tvFetchCarOrPay.setOnClickListener(null);
            RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                Bundle bundle = new Bundle();
                bundle.putString("uoId",bean.getPadcOrder().getSendOrderUid());
                ARouter.getInstance().build("/mgPickupCar/orderDetailPage").with(bundle).navigation();
            });
        }
    }

    /**
     * 根据取车单显示取车详情、或跳转到申请取车界面
     */
    private void showGetCarAndDetail(MaintainDetailResponBean.DataBean bean) {
        // Applies only when a pickup order has an id and no delivery order id is set; otherwise
        // the caller's pickup application stays.
        if (bean!=null && bean.getPadcOrder()!=null && TextUtils.isEmpty(bean.getPadcOrder().getSendOrderId()) && !TextUtils.isEmpty(bean.getPadcOrder().getGetOrderId()) ) {
            // A pickup order with status 10 is handled as if none existed, so the application is
            // offered again; any other status opens the pickup detail by its uid.
            if(bean.getPadcOrder().getGetOrderStatus() == 10){
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pickupcarorderbean",bean);
                    RouterManager.navigation("/mgPickupCar/pickupCarApplyPage",bundle);
                    this.onGioGetCarEvent();
                });
            }else {
                tvFetchCarOrPay.setText(R.string.maintain_btn_get_cat_detail);
                RxUtils.clicks(tvFetchCarOrPay, 1000L, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("uoId", bean.getPadcOrder().getGetOrderUid());
                    ARouter.getInstance().build("/mgPickupCar/orderDetailPage").with(bundle).navigation();
                });
            }
        }
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // One message code forces the status to "6" and another one only reloads; in both cases
        // the reloaded detail then overwrites mOrderStatus in refreshOrderStatus.
        if(event.getCode() == 1245185){
            mOrderStatus = "6";
            mPresenter.getMaintainDetail(mOrderId);
        }else if(event.getCode() == 1245187){
            mPresenter.getMaintainDetail(mOrderId);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // The retry view shows progress and sends the same request again for the same mOrderId.
        return view -> {
            showProgress();
            mPresenter.getMaintainDetail(mOrderId);
        };
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window does not outlive it;
        // setting the field to null also lets go of the callback that holds this activity.
        if (reasonDialog != null) {
            reasonDialog.dismiss();
            reasonDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class register this screen with EventBus, which is how
        // onEventBusMessageEvent gets its messages.
        return true;
    };

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below wrap the super call with the tracing agent's begin and end
        // hooks for create, start, restart and resume; onStop only reports that the activity
        // stopped.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
