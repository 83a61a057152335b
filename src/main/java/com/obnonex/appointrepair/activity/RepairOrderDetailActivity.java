/*
 * Shows one repair appointment order, whose number arrives as the routed "uoId" extra, and lets
 * the user cancel it, rate it, call the adviser, open navigation or view attached photos and
 * videos. setUpData asks the injected presenter for the order, and the presenter reports back
 * through the contract callbacks. onGetOrderDetailSuccess keeps the result in mData, which every
 * click handler reads, and sets the bottom button's text and action by the numeric status.
 * Cancelling runs getCancelReason, then onCancelReason shows a dialog, then cancelOrder, then
 * onCancelOrderSucess, which reloads the detail. Some server error codes set a flag, and onStop
 * then closes this screen together with the main and success repair screens.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewActivity;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.adapter.RepairMediaPreviewAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.appointrepair.mvp.contract.RepairOrderDetailContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.appointrepair.widget.RepairAppontSuccessDialog;
import com.obnonex.appointrepair.widget.RepairOrderReasonDialog;
import com.obnonex.bean.remoteresponse.repair.CancelReasonResponseBean;
import com.obnonex.bean.remoteresponse.repair.OrderDetailResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * @description: 维保订单详情
 */
@Route(path = "/mgRepair/RepairOrderDetailPage")
public class RepairOrderDetailActivity extends ToolbarNewActivity implements RepairOrderDetailContract.View {

    /**
     * Raw status codes as returned by getStatus. Codes 0, 1 and 20 let the bottom button cancel; 6
     * and 12 turn it into an evaluation entry; 11 and 4 hide it.
     */
    private static final int STATUS_CONFIRM = 1;
    private static final int STATUS_SCHEDULED = 20;
    //维修中
    private static final int STATUS_ABUILDING = 11;
    private static final int STATUS_SUCCESS = 0;
    //已评价
    private static final int STATUS_COMPLETE = 6;
    //待评价
    private static final int STATUS_DONE = 12;
    //已取消订单
    private static final int STATUS_CANCEL = 4;
    @BindView(R2.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R2.id.iv_order_status_icon)
    ImageView ivOrderStatusIcon;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.bt_cancel)
    TextView btCancel;
    @BindView(R2.id.content_layout)
    NestedScrollView contentLayout;
    @BindView(R2.id.tv_rescue)
    TextView tvRescue;
    @BindView(R2.id.tv_asc_full_name)
    TextView tvAscFullName;
    @BindView(R2.id.iv_location)
    ImageView ivLocation;
    @BindView(R2.id.tv_asc_address)
    TextView tvAscAddress;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R2.id.tv_plat_num)
    TextView tvPlatNum;
    @BindView(R2.id.tv_bad_desc)
    TextView tvBadDesc;
    @BindView(R2.id.tv_bad_port)
    TextView tvBadPort;
    @BindView(R2.id.tv_subscribe_info)
    TextView tvSubscribeInfo;
    @BindView(R2.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.tv_salerInfo)
    TextView tvSalerInfo;
    @BindView(R2.id.iv_call)
    ImageView ivCall;
    @BindView(R2.id.rl_saler_info)
    RelativeLayout rlSalerInfo;
    @BindView(R2.id.content)
    LinearLayout content;
    @BindView(R2.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R2.id.image_recycle)
    RecyclerView imageRecycle;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.divider)
    View divider;
    /**
     * Injected by the Dagger component built in injectComponent, so it is null until that has run.
     */
    @Inject
    RepairOrderDetailContract.Presenter mPresenter;
    /**
     * Filled from the "uoId" extra by ARouter.inject in setUpData; every detail request and reload
     * uses it.
     */
    @Autowired(name = "uoId")
    String mOrderId;

    /**
     * Null until the first successful detail load and replaced on each reload. The location, call
     * and cancel handlers all read it.
     */
    private OrderDetailResponseBean.Data.DataBean mData;

    /**
     * Backing list for the media grid; showMediaInfo clears and refills it for each order that has
     * an upload URL.
     */
    private ArrayList<ImageModel> mImageList = new ArrayList<>();

    private RepairMediaPreviewAdapter mImageListAdapter;
    /**
     * Created on the first cancel-reason response and reused afterwards, so later reason lists are
     * not applied to it.
     */
    private RepairOrderReasonDialog reasonDialog;
    /**
     * Set only by showErrorMessage for three specific error codes; onStop checks it before closing
     * the repair flow screens.
     */
    private boolean isFinshView = false;

    @Override
    protected void injectComponent() {
        // Builds the repair component with a module that wraps the shared data manager and this
        // view, then fills the @Inject fields.
        DaggerRepairComponent.builder()
                .activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_activity_order_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.bg;
    }


    @Override
    protected void setStatusBar() {
        // The status bar is transparent, so setUpToolbar pads the root view by the bar height to
        // keep content out from under it.
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.repair_order_detail_page_title);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mToolBarRight.setText(R.string.repair_cancel_regulation);
        mToolBarRight.setTextColor(0xff0c1424);
        // Without this top padding the toolbar would be drawn beneath the transparent status bar.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setUpData() {
        // Injection must come before the detail request, otherwise mOrderId would still be null
        // when it is sent.
        ARouter.getInstance().inject(this);
        super.setUpData();
        mPresenter.getOrderDetail(mOrderId);
        // The adapter is created here, and setUpListener relies on it already existing when it
        // registers the media click handlers.
        mImageListAdapter = new RepairMediaPreviewAdapter(mImageList);
        imageRecycle.setAdapter(mImageListAdapter);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(ivLocation, 1000, unused -> {
            // Guards against taps that arrive before the first detail response has set mData.
            if (mData != null) {
                mPresenter.navToAddress(mData);
            }
        });
        RxUtils.clicks(ivCall, 1000, unused -> {
            // The phone check keeps callPhone from receiving a null number.
            if (mData != null && mData.getSalerPhone() != null) {
                mPresenter.callPhone(mData.getSalerPhone());
            }
        });


        // The toolbar's right text opens the cancellation-rules web page in the shared web bridge
        // screen, with its navigation bar enabled.
        RxUtils.clicks(mToolBarRight, 1000, unused -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putString("key_ds_url", "https://esupply.example/h5/wfServiceH5/cmap/#/");
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });
        // One button serves several states. Codes 0, 1 and 20 fetch cancel reasons, 6 opens the
        // existing evaluation, and 12 opens the form to write one. Any other code does nothing
        // here, and for 11 and 4 the button is hidden anyway.
        RxUtils.clicks(btCancel, 1000, unused -> {
            int status = mData.getStatus();
            switch (status) {
                case STATUS_SUCCESS:
                case STATUS_CONFIRM:
                case STATUS_SCHEDULED:
                    mPresenter.getCancelReason();
                    break;
                case STATUS_COMPLETE:
                    Bundle evalBundle = new Bundle();
                    evalBundle.putString("uoId", mData.getOrderNo());
                    evalBundle.putString("key_dealer_name", mData.getAscFullName());
                    // Only the view-evaluation route receives the add-comment value; the
                    // write-evaluation route below gets the order number and dealer name only.
                    evalBundle.putString("key_is_addcomment",mData.getAddComment());
                    evalBundle.putString("from_activity","type_appointmentrepairmainactivity");
                    RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", evalBundle);
                    break;
                case STATUS_DONE:
                    Bundle addEvalBundle = new Bundle();
                    addEvalBundle.putString("uoId", mData.getOrderNo());
                    addEvalBundle.putString("key_dealer_name", mData.getAscFullName());
                    addEvalBundle.putString("from_activity","type_appointmentrepairmainactivity");
                    RouterManager.navigation("/mgRepair/repairevaluteorderPage", addEvalBundle);
                    break;
            }
        });
        RxUtils.clicks(tvRescue, 1000, unused -> {
            // The spinner stays up until the navigation callback reports lost, arrival or
            // interrupt; onFound leaves it showing.
            showProgress();
            Bundle bundle = new Bundle();
            bundle.putBoolean("SERVICE_CHECK_OAUTH", true);
            bundle.putString("CLIENT_ID", "CLIENT_ID_PLACEHOLDER");
            RouterManager.navigation("/mgService/serviceAuthorizationPage", bundle,mOauthNavigationCallback);
        });

        mImageListAdapter.addChildClickViewIds(R.id.iv_img);
        mImageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_img) {
                ImageModel imageModel = mImageListAdapter.getItem(position);
                // Gathers every photo (mediaType 1) in adapter order so the photo preview can page
                // through them all, starting from the tapped item's remote URL. Videos are left
                // out of this list.
                ArrayList selectedPhotos = new ArrayList<>();
                for (ImageModel imageBean : mImageListAdapter.getData()) {
                    if (imageBean.mediaType == 1) {
                        selectedPhotos.add(imageBean);
                    }
                }
                if (imageModel != null) {
                    if (imageModel.mediaType == 1) {
                        startActivityForResult(new Intent(RepairOrderDetailActivity.this, ChatPhotoPreviewActivity.class)
                                .putParcelableArrayListExtra("allPhotos", selectedPhotos)
                                .putExtra("selectedMedias", GsonUtils.toJson(selectedPhotos))
                                .putExtra("path", mImageList.get(position).remoteUrl)
                                .putExtra("From",4), 6);
                    } else if (imageModel.mediaType == 3) {
                        // A video (mediaType 3) opens on its own in the video preview with just
                        // its path, with no list to page through.
                        startActivity(new Intent(RepairOrderDetailActivity.this, ChatVideoPreviewActivity.class)
                                .putExtra("data", imageModel.path));
                    }
                }
            }
        });
    }
    /**
     * Routing callback for the authorization page. It hides the progress shown by the rescue tap
     * and shows a failure toast when the route cannot be found.
     */
    private NavigationCallback mOauthNavigationCallback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {
        }

        @Override
        public void onLost(Postcard postcard) {
            hideProgress();
            MGToast.showLongToast(RepairOrderDetailActivity.this, "授权失败，请重新操作");
        }

        @Override
        public void onArrival(Postcard postcard) {
            hideProgress();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            hideProgress();
        }
    };

    /**
     * Runs for the first load and for every reload, such as after a cancel, an event-bus refresh
     * or a retry. It scrolls to the top so the updated status header is seen.
     */
    @Override
    public void onGetOrderDetailSuccess(OrderDetailResponseBean.Data.DataBean data) {
        showContent();
        hideProgress();
        contentLayout.scrollTo(0, 0);
        content.setVisibility(View.VISIBLE);
        // Stored before the views are filled, so the click handlers act on the order that is
        // shown.
        mData = data;
        tvOrderStatus.setText(data.getStatusName());
        tvAscAddress.setText(data.getAscAddress());
        tvAscFullName.setText(data.getAscFullName());
        String salerinfo = String.format("%s：%s", data.getSalerName(), data.getSalerPhone());
        tvSalerInfo.setText(salerinfo);
        tvUserName.setText(String.format("预约姓名：%s", data.getUserName()));
        tvUserPhone.setText(String.format("预约电话：%s", data.getUserPhone()));
        tvOrderId.setText(String.format("预约单号：%s", data.getOrderNo()));
        tvCreateTime.setText(String.format("创建时间：%s", formatDate(data.getCreateTime(), "yyyy-MM-dd HH:mm")));
        tvCancelTime.setText(String.format("取消时间：%s", formatDate(data.getCancelTime(), "yyyy-MM-dd HH:mm")));
        // Falls back to the VIN when no plate is set. For example, an empty car number with a VIN
        // present shows the VIN after the plate label.
        String carNum = data.getCarNumber();
        if (TextUtils.isEmpty(carNum)) {
            carNum = data.getVin();
        }
        tvPlatNum.setText(String.format("车牌号码：%s", carNum));
        tvRemark.setText(String.format("其他原因：%s", TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark()));
        tvBadDesc.setText(String.format("故障现象：%s", TextUtils.isEmpty(data.getBadDesc()) ? "无" : data.getBadDesc()));
        tvBadPort.setText(String.format("故障位置：%s", TextUtils.isEmpty(data.getBadParts()) ? "无" : data.getBadParts()));
        // The subscribe hour is preferred. Only when it is empty does subscribeTime pick the
        // half-day label, where "0" means morning and any other value, including null, means
        // afternoon.
        String desc = "0".equals(data.getSubscribeTime()) ? "上午" : "下午";
        tvSubscribeInfo.setText(String.format("预约时间：%s %s", formatDate(data.getSubscribeDate(), "yyyy-MM-dd"), TextUtils.isEmpty(data.getSubscribeHour()) ? desc : data.getSubscribeHour()));
        int status = data.getStatus();
        // The rescue entry is offered only for codes 0 and 1, not for 20.
        tvRescue.setVisibility(status == STATUS_SUCCESS || status == STATUS_CONFIRM ? View.VISIBLE : View.GONE);
        // The adviser row and its divider hide together whenever either the name or the phone is
        // empty.
        rlSalerInfo.setVisibility(TextUtils.isEmpty(data.getSalerName()) || TextUtils.isEmpty(data.getSalerPhone()) ? View.GONE : View.VISIBLE);
        divider.setVisibility(TextUtils.isEmpty(data.getSalerName()) || TextUtils.isEmpty(data.getSalerPhone()) ? View.GONE : View.VISIBLE);
        // Codes 0, 1 and 20 get the same cancel layout, with a 60dp bottom margin that leaves room
        // for the bottom button. Codes 6 and 12 reuse that margin with white text on the submit
        // shape and hide the rules link. Code 4 removes the margin and reveals the cancel time.
        // Code 11 keeps whatever margin was already set.
        switch (status) {
            case STATUS_CONFIRM:
                mToolBarRight.setVisibility(View.VISIBLE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_success);
                btCancel.setVisibility(View.VISIBLE);
                btCancel.setText("取消预约");
                btCancel.setBackgroundResource(R.drawable.repair_shape_order_detail_cancel);
                Utils.setMargins(contentLayout, 0, 0, 0, ConvertUtils.dp2px(60));
                break;
            case STATUS_SUCCESS:
                mToolBarRight.setVisibility(View.VISIBLE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_success);
                btCancel.setVisibility(View.VISIBLE);
                btCancel.setText("取消预约");
                btCancel.setBackgroundResource(R.drawable.repair_shape_order_detail_cancel);
                Utils.setMargins(contentLayout, 0, 0, 0, ConvertUtils.dp2px(60));
                break;
            case STATUS_ABUILDING:
                mToolBarRight.setVisibility(View.VISIBLE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_repair);
                btCancel.setVisibility(View.GONE);
                break;
            case STATUS_COMPLETE:
                mToolBarRight.setVisibility(View.GONE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_success);
                btCancel.setVisibility(View.VISIBLE);
                btCancel.setText("查看评价");
                btCancel.setBackgroundResource(R.drawable.repair_shape_submit_order);
                btCancel.setTextColor(0xffffffff);
                Utils.setMargins(contentLayout, 0, 0, 0, ConvertUtils.dp2px(60));
                break;
            case STATUS_DONE:
                mToolBarRight.setVisibility(View.GONE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_success);
                btCancel.setVisibility(View.VISIBLE);
                btCancel.setText("去评价");
                btCancel.setBackgroundResource(R.drawable.repair_shape_submit_order);
                btCancel.setTextColor(0xffffffff);
                Utils.setMargins(contentLayout, 0, 0, 0, ConvertUtils.dp2px(60));
                break;
            case STATUS_SCHEDULED:
                mToolBarRight.setVisibility(View.VISIBLE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_success);
                btCancel.setVisibility(View.VISIBLE);
                btCancel.setText("取消预约");
                btCancel.setBackgroundResource(R.drawable.repair_shape_order_detail_cancel);
                Utils.setMargins(contentLayout, 0, 0, 0, ConvertUtils.dp2px(60));
                break;
            case STATUS_CANCEL:
                mToolBarRight.setVisibility(View.VISIBLE);
                ivOrderStatusIcon.setImageResource(R.drawable.repair_ic_status_cancel);
                btCancel.setVisibility(View.GONE);
                tvCancelTime.setVisibility(View.VISIBLE);
                Utils.setMargins(contentLayout, 0, 0, 0, 0);
                break;
            default:
                break;
        }
        //显示视频或图片
        showMediaInfo(data.getUploadUrl(), data.getMp4Second());
    }

    /**
     * An empty URL leaves the current list as it is. Otherwise Utils.strToList splits the URL into
     * entries, and each becomes a model whose remote, local and path fields all hold that entry.
     * An entry whose media type contains "video" becomes type 3 and gets the order's single
     * mp4Second duration; every other entry becomes type 1.
     */
    private void showMediaInfo(String uploadUrl, long mp4Second) {
        if (!TextUtils.isEmpty(uploadUrl)) {
            List<String> mediaList = Utils.strToList(uploadUrl);
            mImageList.clear();
            for (String url : mediaList) {
                ImageModel imageBean = new ImageModel();
                imageBean.remoteUrl = url;
                imageBean.localUri = url;
                imageBean.path = url;
                if (Utils.getMiediaType(url).contains("video")) {
                    imageBean.mediaType = 3;
                    imageBean.duration = mp4Second;
                } else {
                    imageBean.mediaType = 1;
                }
                mImageList.add(imageBean);
            }
            mImageListAdapter.setList(mImageList);
        }
    }

    @Override
    public void onCancelReason(CancelReasonResponseBean.Data data) {
        // The reason texts are taken from the first response only, because the dialog is built
        // once and kept.
        if (reasonDialog == null) {
            List<String> reasonList = Utils.transformToList(data.getData(), bean -> bean.getReason());
            reasonDialog = new RepairOrderReasonDialog(this, reasonList, (reason, qt, resinId)->{
                reasonDialog.dismiss();
                showProgress();
                // Free text typed in the dialog takes precedence over the chosen preset reason;
                // the reason id is passed on in either case.
                String cancelReason = !TextUtils.isEmpty(qt) ? qt : reason;
                mPresenter.cancelOrder(mData.getOrderNo(), cancelReason, resinId);
            });
        }
        reasonDialog.show();
    }

    /**
     * After the toast, the detail is requested again so the page moves to the cancelled layout
     * through onGetOrderDetailSuccess.
     */
    @Override
    public void onCancelOrderSucess(String msg) {
        hideProgress();
        MGToast.showLongToast(this, msg);
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    public void onCancelOrderFail(String msg) {
        hideProgress();
        MGToast.showLongToast(this, msg);
    }

    @Override
    public void showErrorMessage(Throwable e) {
        hideProgress();
        // Server errors are sorted by code. Three codes show a toast and mark the flow to be
        // closed in onStop, codes 50001 to 50004 show their message in a dialog, and any other
        // code shows a toast. Errors that are not server responses switch to the retry view and
        // hide the bottom button.
        if (e instanceof BaseResponseException) {
            BaseResponseException exceptionResult = (BaseResponseException) e;
            String errorCode = exceptionResult.getErrorCode();
            String errorMsg = exceptionResult.getErrorMessage();
            // The codes are compared as decimal strings ignoring case, so errorCode must be
            // non-null here.
            if (errorCode.equalsIgnoreCase(String.valueOf(14101)) ||
                    errorCode.equalsIgnoreCase(String.valueOf(14102)) || errorCode.equalsIgnoreCase(String.valueOf(14108))) {
                MGToast.showShortToast(this, errorMsg);
                isFinshView = true;
            }else if ("50001".equals(errorCode) || "50002".equals(errorCode)||"50003".equals(errorCode)||"50004".equals(errorCode)) {
                RepairAppontSuccessDialog repairAppontSuccessDialog = new RepairAppontSuccessDialog(this, errorMsg);
                repairAppontSuccessDialog.show();
            } else {
                MGToast.showShortToast(this, errorMsg);
            }
        } else {
            showRetry();
            btCancel.setVisibility(View.GONE);
            MGToast.showShortToast(this, getResources().getString(R.string.no_net_info));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // All three conditions must hold. The flag from showErrorMessage alone is not enough if
        // either repair screen is no longer on the stack.
        if (ActivityUtils.isActivityExistsInStack(RepairMainActivity.class) && ActivityUtils.isActivityExistsInStack(RepairSuccessActivity.class) && isFinshView) {
            ActivityUtils.finishActivity(RepairMainActivity.class);
            ActivityUtils.finishActivity(RepairSuccessActivity.class);
            finish();
        }
    }

    @Override
    public void loadFail(String msg) {
        hideProgress();
        MGToast.showShortToast(this, msg);
    }

    /**
     * Expects the date as a decimal string of epoch milliseconds, parsed with Long.valueOf. An
     * empty or null value yields "", so the label shows with nothing after it. A new formatter is
     * built on each call, using the default locale and time zone.
     */
    private String formatDate(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String result;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        result = sdf.format(new Date(Long.valueOf(date)));
        return result;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // Only this event code triggers a reload; unlike the retry listener, it also shows the
        // progress indicator.
        if (event.getCode() == 1245185) {
            showProgress();
            mPresenter.getOrderDetail(mOrderId);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retrying requests the detail again without showing progress; onGetOrderDetailSuccess or
        // showErrorMessage then updates the screen.
        return v -> {
            mPresenter.getOrderDetail(mOrderId);
        };
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver bus events to onEventBusMessageEvent, which
        // the event-driven reload depends on.
        return true;
    }
}
