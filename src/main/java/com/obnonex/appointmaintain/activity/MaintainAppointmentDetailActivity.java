/*
 * Shows one maintenance booking order and lets the user act on it. Setup reads the route extras
 * and asks the injected presenter for the order. The presenter answers through
 * loadDetailListSucess or loadDetailListFail. On success the bean is kept in mData and drawn into
 * the header, dealer, owner, amount and service-list views, then refreshOrderStatus turns the
 * order status string into a status label and the two bottom buttons. The left button's action is
 * picked in onClick from its current text. The right button is rebound on each refresh to a
 * pickup, send-car or payment page, and EventBus messages trigger reloads.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainServiceNoListAdapter;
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
import com.obnonex.common.tracker.GIOKey;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.GIOValue;
import com.obnonex.common.util.NumFormat;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约维保 预约订单详情
 */
@Route(path = "/mgMaintainn/maintainNoOrderDetailPage")
public class MaintainAppointmentDetailActivity extends ToolbarNewActivity implements MaintainDetailContract.View {

    /**
     * Fixed at true, so every status case below that checks it also runs its pickup/send helper,
     * and that helper may replace the button text and click binding the case just set.
     */
    private static final boolean IS_PICKUP_CAR_OPEN = true;

    /**
     * Filled by the Dagger component in injectComponent and null until then. Every data request,
     * the cancel flow, navigation and dialing go through it.
     */
    @Inject
    MaintainDetailContract.Presenter mPresenter;

    @BindView(R2.id.nsConent)
    NestedScrollView nsConent;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R2.id.ll_cancel_fetch_view)
    LinearLayout llCancelFetchView;

    @BindView(R2.id.tv_cancel_maintain)
    TextView tvCancelMaintain;
    @BindView(R2.id.tv_fetch_car_or_pay)
    TextView tvFetchCarOrPay;
    /**
     * Bound by the numbered id instead of an R2 id. bindButterKnife gives the layout view this id
     * only while binding runs, so the number here and the one used there must stay equal.
     */
    @BindView(4233)
    TextView tvFinishDuration;

    @BindView(R2.id.tv_create_order_time)
    TextView tvCreateOrderTime;
    @BindView(R2.id.iv_navi)
    ImageView ivNavi;
    @BindView(R2.id.tv_dealer_addr)
    TextView tvDealerAddr;
    @BindView(R2.id.tv_dealer_addr_text)
    TextView tvDealerAddrText;
    @BindView(R2.id.tv_dealer_tel)
    TextView tvDealerTel;
    @BindView(R2.id.iv_tel)
    ImageView ivTel;
    @BindView(R2.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R2.id.tv_vehicle_model)
    TextView tvVehicleModel;
    @BindView(R2.id.tv_number_plate)
    TextView tvNumberPlate;
    @BindView(R2.id.tv_toshop_time)
    TextView tvToshopTime;
    @BindView(R2.id.rv_service)
    RecyclerView rvService;

    @BindView(R2.id.tv_product_total_amount)
    TextView tvProductTotalAmount;
    @BindView(R2.id.tv_labor_cost)
    TextView tvLaborCost;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_amounts_payable)
    TextView tvAmountsPayable;
    @BindView(R2.id.tv_amount_paid)
    TextView tvAmountPaid;

    @BindView(R2.id.tv_evaluat)
    TextView tvEvaluat;
    @BindView(R2.id.fl_bottom)
    FrameLayout flBottom;
    /**
     * Created in setUpData with a null list and given its rows in initView on each successful
     * load.
     */
    private MaintainServiceNoListAdapter adapter;

    /**
     * Route extra naming the order to load. It is read only after ARouter.inject in setUpData, and
     * is the argument of every getMaintainDetail call.
     */
    @Autowired(name = "uoId")
    String mOrderId;

    /**
     * Starts as the route extra, is overwritten by each refreshOrderStatus from the loaded data,
     * and is set to "6" by one EventBus message. The evaluate click in onClick branches on it.
     */
    @Autowired(name = "order_status")
    String mOrderStatus;

    /**
     * Route extra passed unchanged as the pay order id when the payment page is opened for status
     * "7".
     */
    @Autowired(name = "key_pay_order_id")
    String mPayId;
    /**
     * Latest order returned by the presenter, null until the first successful load. The click
     * handlers, the cancel dialog and the payment step read it.
     */
    private MaintainDetailResponBean.DataBean mData;

    @Override
    protected void injectComponent() {
        // The module gets a MaintainDataManager wrapping the base class's mDataManager plus this
        // activity as the contract view, so the presenter it provides can call back into the
        // load/cancel methods here.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    /**
     * The numbered @BindView id above is the id this view had when ButterKnife bound it: the view carries it while
     * binding, then gets its layout id back.
     */
    @Override
    protected void bindButterKnife() {
        // Order matters here: the view is found by its layout id, given the numbered id, bound by
        // super, then given its layout id back. Skipping the restore would make later lookups by
        // R.id.tv_finish_duration miss it.
        View duration = findViewById(R.id.tv_finish_duration);
        duration.setId(4233);
        super.bindButterKnife();
        duration.setId(R.id.tv_finish_duration);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_appointment_detail;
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
        // Pairs with setTransparentStatusBar in setStatusBar, which is why only the top padding is
        // set.
        rlRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);//为透明状态栏留出空间
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        this.overridePendingTransition(R.anim.maintain_fade_in, 0);
        // Must run before the detail request so that mOrderId, mOrderStatus and mPayId hold their
        // route values.
        ARouter.getInstance().inject(this);
        showProgress();

        ((TextView) findViewById(R.id.no_car_name)).setText(getString(R.string.maintain_no_car_name));
        // Progress stays visible until the presenter calls back loadDetailListSucess or
        // loadDetailListFail, and both of them hide it.
        mPresenter.getMaintainDetail(mOrderId);

        rvService.setLayoutManager(new LinearLayoutManager(this));
        // The empty adapter lets the list attach before any data arrives; initView later calls
        // setList with the converted rows.
        adapter = new MaintainServiceNoListAdapter(null);
        rvService.setAdapter(adapter);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
    }

    @OnClick({R2.id.tv_cancel_maintain, R2.id.iv_navi, R2.id.iv_tel, R2.id.toolbar_right, R2.id.tv_evaluat})
    public void onClick(View view) {
        // Toolbar right text set in setUpToolbar; it opens the cancel-rule web page through the
        // base bridge route, with the navigation bar flag on.
        if (view.getId() == R.id.toolbar_right) {//取消规则
            Bundle b = new Bundle();
            b.putBoolean("key_ds_navigation_bar", true);
            b.putString("key_ds_url", "https://h5.example/static/upkeepCancelRules/#/");
            RouterManager.navigation("/mgBase/baseDsBridgePage", b);
        } else if (view.getId() == R.id.iv_navi) {
            // Both map and phone actions are ignored until a load has succeeded and the order
            // carries dealer info.
            if (mData != null && mData.getDealerInfoDto() != null) {
                mPresenter.navToAddress(mData);
            }
        } else if (view.getId() == R.id.iv_tel) {
            if (mData != null && mData.getDealerInfoDto() != null) {
                mPresenter.dialNumber(mData.getDealerInfoDto().getHotLine());
            }
        } else if (view.getId() == R.id.tv_cancel_maintain) {
            // The action comes from the button's current text, which refreshOrderStatus sets to
            // cancel, comment or view-evaluation. A new label there needs a matching branch here,
            // or taps do nothing. The first cancel tap fetches reasons; later taps reuse the
            // dialog built by loadCancelReasonSucess.
            if (getString(R.string.maintain_btn_cancel_order).equals(tvCancelMaintain.getText().toString())) {
                if (reasonDialog != null) {
                    reasonDialog.show();
                } else {
                    mPresenter.getCancelMaintainReason();
                }
            } else if (getString(R.string.maintain_btn_to_comment).equals(tvCancelMaintain.getText().toString())) {
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getUniOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/repairevaluteorderPage", bundle);
            } else if (getString(R.string.maintain_check_evalute).equals(tvCancelMaintain.getText().toString())) {
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getUniOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("key_is_addcomment", mData.getAddComment());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", bundle);
            }
        } else if (view.getId() == R.id.tv_fetch_car_or_pay) {
        } else if (view.getId() == R.id.tv_evaluat) {//点击跳转评价
            // Status "12" is the completed case in refreshOrderStatus, so it opens the page for
            // writing an evaluation; any other status opens the evaluation detail with the
            // add-comment flag.
            if (mOrderStatus.equals("12")) {//进入评价的主页面
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getUniOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/repairevaluteorderPage", bundle);
            } else {//进入详情页
                Bundle bundle = new Bundle();
                bundle.putString("uoId", mData.getUniOrderId());
                bundle.putString("key_dealer_name", mData.getDealerInfoDto().getAscFullname());
                bundle.putString("key_is_addcomment", mData.getAddComment());
                bundle.putString("from_activity", "type_maintainmainactivity");
                RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", bundle);
            }
        }
    }

    @Override
    public void loadDetailListSucess(MaintainDetailResponBean.DataBean data) {
        // Content is made visible before initView fills it, and mData is stored first so that
        // click handlers see the same bean the views show.
        hideProgress();
        nsConent.setVisibility(View.VISIBLE);
        showContent();
        mData = data;
        initView(data);
    }

    private void initView(MaintainDetailResponBean.DataBean data) {
        if (data != null) {
            tvOrderNo.setText(data.getBookingOrderId());
            // Dealer info is read without a null check here, unlike in onClick, so the view relies
            // on the loaded order carrying it.
            tvDealerAddr.setText(data.getDealerInfoDto().getCompanyAddress());
            tvDealerTel.setText(data.getDealerInfoDto().getHotLine());

            tvOwnerName.setText(data.getName() + " " + data.getTel());
            tvVehicleModel.setText(TextUtils.isEmpty(data.getModel()) ? "" : data.getModel());
            // Falls back to the VIN when the order has no plate, e.g. an empty licenseNo shows
            // vinNo instead.
            tvNumberPlate.setText(TextUtils.isEmpty(data.getLicenseNo()) ? data.getVinNo() : data.getLicenseNo());

            tvProductTotalAmount.setText(getString(R.string.maintain_renminbi, NumFormat.format2(data.getPartsTotalAmount())));
            tvLaborCost.setText(getString(R.string.maintain_renminbi, NumFormat.format2(data.getLaborCost())));
            // The coupon is shown as a deduction by putting "-" in front of the formatted currency
            // string.
            tvCoupon.setText("-" + getString(R.string.maintain_renminbi, NumFormat.format2(data.getCouponAmount())));
            tvAmountsPayable.setText(getString(R.string.maintain_renminbi, NumFormat.format2(data.getTotalAmount())));
            tvAmountPaid.setText(getString(R.string.maintain_renminbi, NumFormat.format2(data.getActualTotalAmount())));

            // new Date(...) reads the create date as milliseconds since the epoch, shown in local
            // time as year-month-day hour:minute.
            tvCreateOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(data.getCreateDate())));


            if (data.getReservationPeriod() != null) {
                // Only the start of the period is shown, e.g. date "2024-05-01" with period
                // "08:00-10:00" gives "2024-05-01 08:00". A period of just "-" splits to an empty
                // array, which the length check skips.
                String[] timeArray = data.getReservationPeriod().split("-");
                if (timeArray.length > 0) {

                    tvToshopTime.setText(data.getReservationDate() + " " + timeArray[0]);
                }
            }

            List<MaintainDetailResponBean.DataBean.ReservationServiceItemDtosBean> reservationServiceItemDtos = data.getReservationServiceItemDtos();
            List<MaintainPartEntity> dataList = new ArrayList<>();
            // Copies each service item's part fields into a MaintainPartEntity for the adapter. A
            // null item list would throw here.
            for (MaintainDetailResponBean.DataBean.ReservationServiceItemDtosBean bean : reservationServiceItemDtos) {
                MaintainPartEntity entity = new MaintainPartEntity();

                entity.setPartPrice(bean.getPartPrice());
                entity.setPartCount(bean.getPartCount());
                entity.setServiceItemName(bean.getServiceItemName());
                entity.setItemPartName(bean.getItemPartName());
                entity.setPartPicture(bean.getPartPicture());
                entity.setPartCode(bean.getPartCode());

                dataList.add(entity);
            }
            // Replaces the whole list, so a reload never stacks rows from an earlier load.
            adapter.setList(dataList);

            // Runs last because it overwrites mOrderStatus and the bottom bar from the same bean.
            refreshOrderStatus(data);
        }
    }

    @Override
    public void loadDetailListFail(String message) {
        hideProgress();
        nsConent.setVisibility(View.VISIBLE);
        // The retry screen picks its text and image from current connectivity: broken network when
        // disconnected, system busy otherwise. The server message is still toasted in both cases.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
        MGToast.showShortToast(this, message);
    }

    @Override
    public void cancelOrderSucess(CancelBookOrderResponseBean response) {
        hideProgress();
        String code = response.getData().getReturnCode();
        String msg = response.getData().getReturnDesc();
        // Only return code "200" counts as cancelled; any other code just ends the progress, with
        // no toast or navigation.
        if ("200".equals(code)) {

            MGToast.showLongToast(this, msg);
            // When the booking-success page is still in the back stack, the app goes to the
            // maintenance main page. Otherwise other screens are told by an EventBus message and
            // this page closes.
            if (ActivityUtils.isActivityExistsInStack(MaintainAppointSuccessfulActivity.class)) {
                RouterManager.navigation("/mgMaintainn/MaintainMainPage");
            } else {
                EventBus.getDefault().post(new MessageEvent(1245184));
                finish();
            }
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same listener may get other views, so only the retry view re-shows progress
                // and requests the order again with the same id.
                if (v.getId() == R.id.status_retry_view) {
                    showProgress();
                    mPresenter.getMaintainDetail(mOrderId);
                }
            }
        };
    }

    @Override
    public void cancelOrderFail(String msg) {
        hideProgress();
        MGToast.showLongToast(this, msg);
    }

    /**
     * Built once on the first successful reason load, then reused by later cancel taps, so the
     * reason list is fetched at most once per activity instance unless a load fails.
     */
    private MaintainOrderReasonDialog reasonDialog;

    @Override
    public void loadCancelReasonSucess(List<String> reasonList) {
        if (reasonDialog == null) {
            // The callback closes the dialog and starts the cancel request using the loaded
            // order's id; the result comes back through cancelOrderSucess or cancelOrderFail.
            reasonDialog = new MaintainOrderReasonDialog(this, reasonList, ((reason, des) -> {
                reasonDialog.dismiss();
                showProgress();
                // Typed text wins over the picked reason: reason "other" with text "busy" sends
                // "busy", and empty text sends "other".
                mPresenter.cancelMaintainOrder(mData.getId(), !TextUtils.isEmpty(des) ? des : reason);
            }));
        }
        reasonDialog.show();
    }

    @Override
    public void loadCancelReasonFail(String message) {
        hideProgress();
        MGToast.showShortToast(this, message);
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent message) {
        super.onEventBusMessageEvent(message);
        // One message code forces the status to "6" and reloads, the other just reloads. Either
        // way refreshOrderStatus then replaces mOrderStatus with the status from the fresh data.
        if (message.getCode() == 1245185) {
            mOrderStatus = "6";
            mPresenter.getMaintainDetail(mOrderId);
        } else if (message.getCode() == 1245187) {
            mPresenter.getMaintainDetail(mOrderId);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissed and cleared so the dialog is not left showing over a destroyed activity.
        if (reasonDialog != null) {
            reasonDialog.dismiss();
            reasonDialog = null;
        }
        super.onDestroy();
    }

    //=====================刷新预约单状态 -begin=========================

    private void onGioGetCarEvent() {
        // Logs the pickup/delivery entrance click with this detail page as the entrance value.
        GIOTrackUtils.onEvent("pick_upanddeliverServiceEntranceClick", new HashMap<String, String>() {
            {
                put(GIOKey.VAR_KEY_ENTRANCE, GIOValue.VAR_VALUE_MAINTEN_DETAIL);
            }
        });
    }

    private void onGioSendCarEvent() {
        // Sends the same event name and entrance value as onGioGetCarEvent.
        GIOTrackUtils.onEvent("pick_upanddeliverServiceEntranceClick", new HashMap<String, String>() {
            {
                put(GIOKey.VAR_KEY_ENTRANCE, GIOValue.VAR_VALUE_MAINTEN_DETAIL);
            }
        });
    }

    /**
     * Draws the status label and the bottom bar for the order's status string. Each case sets
     * text, colors, visibility and one click binding on the right button, then may hand over to a
     * pickup/send helper that can replace that binding. Status "1" leaves the left button's text
     * as it already was.
     */
    private void refreshOrderStatus(MaintainDetailResponBean.DataBean data) {
        //设置预计完成时长，预计自来时间
        flBottom.setVisibility(View.VISIBLE);
        mOrderStatus = data.getOrderStatus();
        // Drops the click binding left by a previous refresh before this pass sets a new one, so a
        // reload after a status change does not keep the old action.
        tvFetchCarOrPay.setOnClickListener(null);
        switch (mOrderStatus) {
            case "0"://提交成功
            case "2"://待接待
                tvOrderStatus.setText(R.string.maintain_place_order);
                tvFinishDuration.setText(getResources().getString(R.string.maintain_service_finish_duration, data.getProjectTime()));
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                tvCancelMaintain.setVisibility(View.VISIBLE);
                tvCancelMaintain.setText(R.string.maintain_btn_cancel_order);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                // Binds the apply-for-pickup action through RxUtils.clicks with 1000 as its
                // interval argument; each bound action here uses the same value.
                RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                    onGetCarApplyFromStatus(data, mO);
                });
                // Runs after the case's own binding, so when a pickup order already exists the
                // helper can swap the button to the pickup-detail view.
                if (IS_PICKUP_CAR_OPEN) {
                    showGetCarAndDetail(data);
                }
                break;

            case "1"://已派工
                // Empty manager name or phone becomes "" so that the remark template is filled
                // with blanks rather than a missing value.
                String managerName = TextUtils.isEmpty(data.getManagerName()) ? "" : data.getManagerName();
                String managerPhone = TextUtils.isEmpty(data.getManagerPhone()) ? "" : data.getManagerPhone();
                tvOrderStatus.setText(R.string.maintain_order_arrangemented);
                tvFinishDuration.setText(StringUtils.getString(R.string.maintain_scheduled_order_remark,
                        managerName, managerPhone));
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                    onGetCarApplyFromUnassigned(data, mO);
                });
                if (IS_PICKUP_CAR_OPEN) {
                    showGetCarAndDetail(data);
                }
                break;

            // This status has no comment in the code; it shows the confirmed label and the same
            // apply-for-pickup button as the cases above.
            case "20":
                tvOrderStatus.setText(R.string.maintain_order_confirmed);
                tvFinishDuration.setText(R.string.maintain_confirmed_order_remark);
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                    onGetCarApplyFromConfirmed(data, mO);
                });
                if (IS_PICKUP_CAR_OPEN) {
                    showGetCarAndDetail(data);
                }
                break;

            case "10"://施工中
            case "11"://质检中
                tvOrderStatus.setText(R.string.maintain_order_construction);
                tvFinishDuration.setText(R.string.maintain_handle_order_remark);
                // While work or inspection is running there is no apply button; only an existing
                // pickup order's detail is offered, or the bar is hidden.
                if (IS_PICKUP_CAR_OPEN) {
                    showCheckPickUpDetail(data);
                }
                break;

            case "12"://已完工
                tvOrderStatus.setText(R.string.maintain_order_finished);
                tvFinishDuration.setText(R.string.maintain_finish_order_remark);
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvCancelMaintain.setVisibility(View.VISIBLE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvCancelMaintain.setText(R.string.maintain_btn_to_comment);

                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                tvFetchCarOrPay.setText(R.string.maintain_btn_apply_send_car);
                // Completed orders offer send-car on the right and write-evaluation on the left,
                // which onClick recognizes by that left-button text.
                RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                    onSendCarApplyFromFinished(data, mO);
                });
                if (IS_PICKUP_CAR_OPEN) {
                    showSendCarAndDetail(data);
                }
                break;

            case "5"://待评价
            case "6"://已评价
            case "3"://评价关闭

                tvOrderStatus.setText(R.string.maintain_order_evaluted);
                flBottom.setVisibility(View.VISIBLE);
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvCancelMaintain.setVisibility(View.VISIBLE);
                tvCancelMaintain.setBackgroundColor(Color.WHITE);
                tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                tvCancelMaintain.setText(R.string.maintain_check_evalute);
                // Of the three evaluation statuses only "6" shows the send-car button; for "5" and
                // "3" only the view-evaluation button is set.
                if (mOrderStatus.equals("6")) {
                    tvFetchCarOrPay.setText(R.string.maintain_btn_apply_send_car);
                    tvCancelMaintain.setBackgroundColor(Color.WHITE);
                    tvCancelMaintain.setTextColor(Color.parseColor("#4A4A4A"));
                    tvFetchCarOrPay.setVisibility(View.VISIBLE);
                    RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                        onSendCarApplyFromConfirmed(data, mO);
                    });
                    if (IS_PICKUP_CAR_OPEN) {
                        showSendCarAndDetail(data);
                    }
                }
                break;

            // "8" and "9" are handled the same way: cancelled label and no bottom bar.
            case "8"://已关闭
                tvOrderStatus.setText(R.string.maintain_cancel_success);
                flBottom.setVisibility(View.GONE);
                break;
            case "9"://已关闭
                tvOrderStatus.setText(R.string.maintain_cancel_success);
                flBottom.setVisibility(View.GONE);
                break;
            // Unlike "8" and "9", this status keeps a remark and may still show an existing pickup
            // order's detail through showCheckPickUpDetail.
            case "4"://取消接待
                tvOrderStatus.setText(R.string.maintain_cancel_success);
                tvFinishDuration.setText(R.string.maintain_cancel_order_success);
                if (IS_PICKUP_CAR_OPEN) {
                    showCheckPickUpDetail(data);
                }
                break;

            case "7"://待支付
                // The label is a literal here, not a string resource as in the other cases.
                tvOrderStatus.setText("待支付");
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvEvaluat.setVisibility(View.GONE);
                tvFetchCarOrPay.setText(R.string.maintain_go_pay);
                RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                    onPaymentRequested(mO);
                });
                break;
        }
    }

    /**
     * Passes the whole order bean as a serializable extra to the pickup-apply page and then logs
     * the entrance click. Status "0"/"2" use this handler; the other pickup/send apply handlers
     * below follow the same steps, with send ones using the send-car route.
     */
    public void onGetCarApplyFromStatus(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickupcarorderbean", data);
        RouterManager.navigation("/mgPickupCar/pickupCarApplyPage", bundle);
        onGioGetCarEvent();
    }

    public void onGetCarApplyFromConfirmed(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickupcarorderbean", data);
        RouterManager.navigation("/mgPickupCar/pickupCarApplyPage", bundle);
        onGioGetCarEvent();
    }

    public void onGetCarApplyFromEvaluated(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickupcarorderbean", data);
        RouterManager.navigation("/mgPickupCar/pickupCarApplyPage", bundle);
        onGioGetCarEvent();
    }

    public void onSendCarApplyFromFinished(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickupcarorderbean", data);
        RouterManager.navigation("/mgPickupCar/sendCarApplyPage", bundle);
        onGioSendCarEvent();
    }

    /**
     * Opens the payment-mode page with the amount taken from the actual total in mData, the
     * route's pay order id, a fixed mall type, and the unified order id under both uoId and
     * key_unite_num.
     */
    public void onPaymentRequested(Object mO) throws Throwable {
        Bundle b = new Bundle();
        // Uses the same two-decimal format as the amount-paid row in initView, so the shown and
        // charged amounts read the same.
        b.putString("key_price", NumFormat.format2(mData.getActualTotalAmount()));
        b.putString("key_pay_order_id", mPayId);
        b.putString("key_mall_type", "301700");
        b.putString("key_dealer_code", "");//不使用次参数
        b.putString("uoId", mData.getUniOrderId());//维保支付使用该参数
        b.putString("key_unite_num", mData.getUniOrderId());
        RouterManager.navigation("/mgBase/basePaymentModePage", b);
    }

    public void onSendCarApplyFromConfirmed(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickupcarorderbean", data);
        RouterManager.navigation("/mgPickupCar/sendCarApplyPage", bundle);
        onGioSendCarEvent();
    }

    /**
     * Shows the pickup-detail button only when a pickup order id exists and its status is not 10.
     * Otherwise, or with no pickup/delivery record, the whole bottom bar is hidden.
     */
    private void showCheckPickUpDetail(MaintainDetailResponBean.DataBean data) {
        if (data.getPadcOrder() != null) {
            // The left button is hidden so that the detail link is the only action left.
            if (!TextUtils.isEmpty(data.getPadcOrder().getGetOrderId()) && data.getPadcOrder().getGetOrderStatus() != 10) {
                llCancelFetchView.setVisibility(View.VISIBLE);
                tvCancelMaintain.setVisibility(View.GONE);
                tvFetchCarOrPay.setVisibility(View.VISIBLE);
                tvFetchCarOrPay.setText(R.string.maintain_btn_get_cat_detail);
                RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> openPickUpOrderDetail(data, mO));

            } else {
                flBottom.setVisibility(View.GONE);
            }
        } else {
            flBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the pickup/delivery order detail page using the pickup order's uid. It is static and
     * takes all of its input from the bean.
     */
    static void openPickUpOrderDetail(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle b = new Bundle();
        b.putString("uoId", data.getPadcOrder().getGetOrderUid());
        ARouter.getInstance().build("/mgPickupCar/orderDetailPage").with(b).navigation();
    }

    /**
     * Leaves the caller's send-car apply binding in place unless a send order exists with a status
     * other than 10. In that case it relabels the button as send-car detail and rebinds it to that
     * order.
     */
    private void showSendCarAndDetail(MaintainDetailResponBean.DataBean data) {
        if (data.getPadcOrder() == null || TextUtils.isEmpty(data.getPadcOrder().getSendOrderId()) || data.getPadcOrder().getSendOrderStatus() == 10) {
            //布局已经有，焦点在申请送车上，不用处理。
        } else {
            tvFetchCarOrPay.setText(R.string.maintain_btn_send_cat_detail);
            // Clears the apply handler the caller just bound, so that only the detail action
            // remains.
            tvFetchCarOrPay.setOnClickListener(null);
            RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> openSendOrderDetail(data, mO));
        }
    }

    /**
     * Same route as the pickup detail, but with the send order's uid.
     */
    static void openSendOrderDetail(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle b = new Bundle();
        b.putString("uoId", data.getPadcOrder().getSendOrderUid());
        ARouter.getInstance().build("/mgPickupCar/orderDetailPage").with(b).navigation();
    }

    /**
     * Acts only when no send order exists and a pickup order id does. A pickup status of 10 keeps
     * an apply button; any other status turns it into a detail link. Example: empty send id,
     * pickup id present, pickup status 3 gives the pickup-detail button.
     */
    private void showGetCarAndDetail(MaintainDetailResponBean.DataBean data) {
        if (data != null && data.getPadcOrder() != null) {
            // With a send order present, or no pickup order, nothing changes and the case's own
            // apply binding stays.
            if (TextUtils.isEmpty(data.getPadcOrder().getSendOrderId())) {
                if (!TextUtils.isEmpty(data.getPadcOrder().getGetOrderId())) {
                    // The apply handler is bound again here, replacing the one the status case
                    // bound just before.
                    if (data.getPadcOrder().getGetOrderStatus() == 10) {
                        tvFetchCarOrPay.setText(R.string.maintain_btn_apply_get_car);
                        RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> {
                            onGetCarApplyFromEvaluated(data, mO);
                        });
                    } else {
                        tvFetchCarOrPay.setText(R.string.maintain_btn_get_cat_detail);
                        RxUtils.clicks(tvFetchCarOrPay, 1000, mO -> openGetOrderDetail(data, mO));
                    }
                }
            }
        }
    }

    /**
     * Used by status "1"; same steps as onGetCarApplyFromStatus.
     */
    public void onGetCarApplyFromUnassigned(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickupcarorderbean", data);
        RouterManager.navigation("/mgPickupCar/pickupCarApplyPage", bundle);
        onGioGetCarEvent();
    }

    /**
     * Reads the pickup order's uid and opens the same detail route as openPickUpOrderDetail.
     */
    static void openGetOrderDetail(MaintainDetailResponBean.DataBean data, Object mO) throws Throwable {
        Bundle b = new Bundle();
        b.putString("uoId", data.getPadcOrder().getGetOrderUid());
        ARouter.getInstance().build("/mgPickupCar/orderDetailPage").with(b).navigation();
    }
    //=====================刷新预约单状态 -end=========================
}
