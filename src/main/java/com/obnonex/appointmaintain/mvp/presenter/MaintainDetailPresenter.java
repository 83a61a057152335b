/*
 * Drives the maintenance appointment detail screen: it loads the appointment detail, the list of
 * cancellation reasons and the cancel request through the data manager, each with the stored user
 * token, and reports each result to the view through a success or failure callback. It also
 * handles on-device actions for that screen: starting navigation to the dealer, offering a phone
 * number in a bottom sheet, confirming cancellation by phone, and dialing after the call
 * permission is granted. Two time helpers decide whether the order must be cancelled by phone and
 * which dealer confirmation time to show. destroy clears the view reference.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainDetailContract;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCancelReasonResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.widget.MGDialog;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.MgBottomDialog;
import com.welreria.mgbase.manager.AmapTTSController;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.widget.NaviChoiceDialog;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MaintainDetailPresenter implements MaintainDetailContract.Presenter {

    private MaintainDataManager mDataManager;
    private MaintainDetailContract.View mView;
    RxAppCompatActivity mActivity;
    private LoginService mLoginService;
    private NaviChoiceDialog naviChoiceDialog;
    private AmapTTSController mAmapTTSController;
    /**
     * Multiplier for the offset in getDealerConfirmedTime; with 1 the offset is 1 × 15 × 60 × 1000
     * = 900000 ms, i.e. 15 minutes.
     */
    private static final int COUNT = 1;

    @Inject
    public MaintainDetailPresenter(MaintainDataManager dataManager, MaintainDetailContract.View maintainView,
                                   RxAppCompatActivity activity, LoginService loginService) {
        mView = maintainView;
        mLoginService = loginService;
        mDataManager = dataManager;
        mActivity = activity;
        // The navigation chooser and the speech-enabled navigation controller are set up here so
        // navToAddress can take either path without further setup; init is called on the shared
        // controller each time a presenter is built.
        naviChoiceDialog = new NaviChoiceDialog(mActivity);
        mAmapTTSController = AmapTTSController.getInstance(UIUtils.getContext());
        mAmapTTSController.init();
    }

    @Override
    public void getMaintainDetail(String supplyInfoId) {
        // The request is subscribed on the IO scheduler and observed on the main thread, so the
        // view callbacks below run where they may update the UI.
        mDataManager.getMaintainDetail(mLoginService.getUserToken(), supplyInfoId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (mainLatestBeans -> {
                            // A response that arrives without data is treated as a server-side
                            // failure and its error message is passed to the view.
                            if (mainLatestBeans.getData() != null) {
                                mView.loadDetailListSucess(mainLatestBeans.getData());
                            } else {
                                mView.loadDetailListFail(mainLatestBeans.getErr_resp().getMsg());
                            }
                        }, throwable -> {
                            // Transport errors are shown as the no-network text when the device is
                            // offline, otherwise as the exception message.
                            if (!NetworkUtils.isConnected()) {
                                mView.loadDetailListFail(StringUtils.getString(R.string.no_net_info));
                            } else {
                                mView.loadDetailListFail(throwable.getMessage());
                            }
                        });
    }

    @Override
    public void navToAddress(MaintainDetailResponBean.DataBean dataBean) {
        String serviceDetailAddr = dataBean.getDealerInfoDto().getAscFullname();
        double serviceDetailLat = dataBean.getDealerInfoDto().getLat();
        double serviceDetailLng = dataBean.getDealerInfoDto().getLng();
        // An empty app list sends navigation straight to the AMap controller with the dealer name
        // as the destination label; otherwise the chooser dialog gets the coordinates as strings.
        ArrayList<String> naviAppList = MapCorrelationUtils.getNaviAppList(mActivity);
        //默认高德
        if (naviAppList.size() == 0) {
            MapCorrelationUtils.startNavi(mAmapTTSController, serviceDetailAddr, new LatLng(serviceDetailLat, serviceDetailLng));
        } else {
            naviChoiceDialog.showDialog(naviAppList, String.valueOf(serviceDetailLat), String.valueOf(serviceDetailLng), serviceDetailAddr);
        }

    }

    @Override
    public void dialNumber(String phone) {
        // The sheet has a single entry, the number itself, so the click position is ignored and
        // any click dials that number.
        new MgBottomDialog.Builder(mActivity)
                //底部选项
                .addMenu(phone)
                //点击事件
                .setOnMenuClickListener((dialog1, position) -> {
                    callPhone(phone);
                })
                .create();

    }

    @Override
    public void dialCancelOrder() {
        // Cancellation is only offered by phone: the callback dials the number from
        // getCallPresalesAftersalesPhone via callPhone and then closes the dialog.
        MGDialog.showConfirmDialog(mActivity,
                "是否取消订单",
                "请致电" + com.welreria.mgbase.util.StringUtils.getCallPresalesAftersalesPhone() + "取消该订单。",
                "再考虑一下", "确定取消",
                (view, confirmDialog) -> {
                    callPhone(com.welreria.mgbase.util.StringUtils.getCallPresalesAftersalesPhone());
                    confirmDialog.dismiss();
                });
    }

    /**
     * Requests CALL_PHONE at runtime and, when granted, opens the dialer with a tel: URI;
     * ACTION_DIAL fills in the number but leaves placing the call to the user. A denial does
     * nothing, while an error from the permission request shows a toast.
     */
    public void callPhone(String phone) {
        RxPermissionUtils.applyPermissions(mActivity, Manifest.permission.CALL_PHONE)
                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                    {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            mActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        MGToast.showShortToast(mActivity, UIUtils.getString(R.string.maintain_permission_tips));
                    }
                });
    }

    @Override
    public boolean isCall(String date) {
        boolean isCall = true;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            calendar.set(Calendar.HOUR_OF_DAY, 16);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The calendar holds 16:00:00.000 on the appointment day D; subtracting one day
            // (86400000 ms) gives 16:00 on D−1, so at 15:59 that day the result is false and at
            // 16:01 it is true.
            long dealineTime = calendar.getTime().getTime() - 86400000;
            long curTime = new Date().getTime();
            if (curTime <= dealineTime) {
                isCall = false;
            }
        } catch (Exception e) {

        }
        return isCall;
    }

    @Override
    public void getCancelMaintainReason() {
        mDataManager.getCancelMaintainReason(mLoginService.getUserToken(), "1")
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (mainLatestBeans -> {
                            if (mainLatestBeans.getData() != null) {
                                Gson gson = new Gson();
                                // The parsed response is serialized back to JSON and parsed again
                                // with a TypeToken so its data comes out as a typed list of reason
                                // beans; since gson is a Gson instance, the instrumented fromJson
                                // branch is the one taken.
                                String json = GsonUtils.obj2Json(mainLatestBeans);
                                Type type = new TypeToken<BaseResponseBean<List<MaintainCancelReasonResponseBean>>>() {
                                }.getType();
                                BaseResponseBean<List<MaintainCancelReasonResponseBean>> baseResponseBean =
                                        (BaseResponseBean<List<MaintainCancelReasonResponseBean>>) (!(gson instanceof Gson)
                                                ? gson.fromJson(json, type)
                                                : NBSGsonInstrumentation.fromJson(gson, json, type));
                                List<MaintainCancelReasonResponseBean> maintainCancelReasonResponseBeans = baseResponseBean.getData();
                                // 页面只要原因文本
                                List<String> reasons = new ArrayList<>();
                                // Only each reason's content text goes to the view; an empty list
                                // from the server yields an empty reason list, not a failure.
                                for (MaintainCancelReasonResponseBean reasonBean : maintainCancelReasonResponseBeans) {
                                    reasons.add(reasonBean.getContent());
                                }
                                mView.loadCancelReasonSucess(reasons);
                            } else {
                                mView.loadCancelReasonFail(mainLatestBeans.getErr_resp().getMsg());
                            }
                        }, throwable -> {
                            if (!NetworkUtils.isConnected()) {
                                mView.loadCancelReasonFail(StringUtils.getString(R.string.no_net_info));
                            } else {
                                mView.loadCancelReasonFail(throwable.getMessage());
                            }
                        });
    }

    @Override
    public void cancelMaintainOrder(String appointOrderId, String cancelReason) {
        mDataManager.cancelMaintainOrder(mLoginService.getUserToken(), appointOrderId, cancelReason)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (serviceViewLatestBeans -> {
                            if (serviceViewLatestBeans.getData() != null) {
                                // On success the whole response bean, not only its data, is handed
                                // to the view.
                                mView.cancelOrderSucess(serviceViewLatestBeans);
                            } else {
                                mView.cancelOrderFail(serviceViewLatestBeans.getErr_resp().getMsg());
                            }
                        }, throwable -> {
                            if (!NetworkUtils.isConnected()) {
                                mView.cancelOrderFail(StringUtils.getString(R.string.no_net_info));
                            } else {
                                mView.cancelOrderFail(throwable.getMessage());
                            }
                        });
    }

    @Override
    public String getDealerConfirmedTime(long currentSelDate) {
        SimpleDateFormat sdf_24 = new SimpleDateFormat("HH:mm");
        try {
            //当前时间
            Date pickedTime = sdf_24.parse(sdf_24.format(new Date(currentSelDate)));
            Calendar pickedCalendar = Calendar.getInstance();
            pickedCalendar.setTime(pickedTime);

            Date startDate = sdf_24.parse("00:00");//开始时间
            Date endDate = sdf_24.parse("08:30");//结束时间
            Date nextDayStartDate = sdf_24.parse("20:00");//开始时间的结束点
            Date nextDayEndDate = sdf_24.parse("24:00");//结束时间的结束点

            Calendar startDateCalendar = Calendar.getInstance();
            startDateCalendar.setTime(startDate);

            Calendar endDateCalendar = Calendar.getInstance();
            endDateCalendar.setTime(endDate);

            Calendar nextDayStartDateCalendar = Calendar.getInstance();
            nextDayStartDateCalendar.setTime(nextDayStartDate);


            Calendar nextDayEndDateCalendar = Calendar.getInstance();
            nextDayEndDateCalendar.setTime(nextDayEndDate);

            // Picks before 08:30 are confirmed at 08:45 the same day.
            if (pickedCalendar.after(startDateCalendar) && pickedCalendar.before(endDateCalendar)) {
                return "08:45";
            } else if (pickedCalendar.after(endDateCalendar) && pickedCalendar.before(nextDayStartDateCalendar)) {
                // Between 08:30 and 20:00 the result is the pick plus 15 minutes as HH:mm; for
                // example 14:10 gives 14:25 and 19:50 gives 20:05.
                return sdf_24.format((new Date(currentSelDate + COUNT * 15 * 60 * 1000)));
            } else if (pickedCalendar.after(nextDayStartDateCalendar) && pickedCalendar.before(nextDayEndDateCalendar)) {
                // Picks after 20:00 move to 08:45 the next day, returned with a day prefix in the
                // text.
                return "明天08:45";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached on a parse failure or on a pick that sits exactly on a bound.
        return "08:45";
    }


    @Override
    public void destroy() {
        // Drops the view reference so the presenter no longer holds the screen after teardown.
        mView = null;
    }

    @Override
    public void onSubscribe(MaintainDetailContract.View view) {
        // Defers to the contract's default subscription handling.
        MaintainDetailContract.Presenter.super.onSubscribe(view);
    }

}
