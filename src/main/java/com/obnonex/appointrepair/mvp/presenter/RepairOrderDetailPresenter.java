/*
 * Runs the repair order detail screen. It fetches the order detail and the cancellation reasons
 * using the token from LoginService, and it submits cancellations. Each result goes to the view,
 * or a server message or no-network text goes to loadFail. It also decides whether an appointment
 * is still before its cutoff, opens the dialer once the call permission is granted, and starts
 * navigation to the shop. Navigation goes either straight to built-in navigation or through a
 * dialog listing the installed navigation apps. The constructor prepares the navigation dialog and
 * the TTS controller that navigation needs.
 */
package com.obnonex.appointrepair.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.mvp.contract.RepairOrderDetailContract;
import com.obnonex.appointrepair.widget.RepairCancelOrderDialog;
import com.obnonex.bean.remoterequest.repair.CancelOrderRequestBean;
import com.obnonex.bean.remoteresponse.repair.OrderDetailResponseBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.manager.AmapTTSController;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.widget.NaviChoiceDialog;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RepairOrderDetailPresenter implements RepairOrderDetailContract.Presenter {

    RepairOrderDetailContract.View mView;
    RxAppCompatActivity mActivity;
    private RepairCancelOrderDialog mOrderCallToCancelDialog;
    private LoginService mLoginService;
    private RepairDataManager mDataManager;
    /**
     * Shared instance from getInstance, initialized in the constructor. It is used only when no
     * external navigation app is installed.
     */
    private AmapTTSController mAmapTTSController;
    private NaviChoiceDialog naviChoiceDialog;
    public RepairOrderDetailPresenter(RepairDataManager repairDataManager, RepairOrderDetailContract.View mView
            , RxAppCompatActivity mActivity, LoginService loginService) {
        this.mView = mView;
        this.mLoginService = loginService;
        this.mDataManager = repairDataManager;
        this.mActivity = mActivity;
        // Built once per presenter and reused for every navigation request.
        naviChoiceDialog =  new NaviChoiceDialog(this.mActivity);
        mAmapTTSController = AmapTTSController.getInstance(UIUtils.getContext());
        mAmapTTSController.init();
    }
    /**
     * 计算预约是否带到店校验
     */
    @Override
    public boolean isEffective(String appointmentTime) {
        // appointmentTime is epoch milliseconds as a string, and a non-numeric value makes
        // Long.valueOf throw. The cutoff is 16:00 on the day before, keeping the appointment's
        // minutes and seconds. For example, an appointment at 09:30 on day D gives a cutoff of
        // 16:30 on day D-1, so the method returns true at 15:00 on D-1 and false at 17:00 on D-1.
        Calendar appointmentCalendar = Calendar.getInstance();
        appointmentCalendar.setTime(new Date(Long.valueOf(appointmentTime)));
        // Calendar.add rolls across month and year boundaries, so an appointment on the first of a
        // month gives a cutoff on the last day of the previous month.
        appointmentCalendar.add(Calendar.DATE,-1);
        appointmentCalendar.set(Calendar.HOUR_OF_DAY,16);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        // Both calendars use the device's default time zone, so the comparison uses local
        // wall-clock time.
        boolean before = nowCalendar.before(appointmentCalendar);

        return before;
    }

    @Override
    public void getOrderDetail(String orderNo) {
        mDataManager.getOrderDetail(mLoginService.getUserToken(), orderNo)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun())
                .subscribe(new RxUtils.SimpleObserver<OrderDetailResponseBean>(mView) {
                    @Override
                    public void onNext(OrderDetailResponseBean orderDetailResponseBean) {
                        // Without data, the server's error message is shown. The detail object is
                        // nested as getData().getData().
                        if(orderDetailResponseBean.getData() != null){
                            mView.onGetOrderDetailSuccess(orderDetailResponseBean.getData().getData());
                        }else{
                            mView.loadFail(orderDetailResponseBean.getErr_resp().getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, whatever its cause, is reported to the view as the
                        // no-network text.
                        mView.loadFail(mActivity.getResources().getString(R.string.no_net_info));
                    }

                });
    }

    /**
     * 联系客服
     */
    @Override
    public void callPhone(String customerPhone) {
        RxPermissionUtils.applyPermissions(mActivity, "android.permission.CALL_PHONE")
                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean agree) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. A denial does nothing, and only an error in the
                        // permission stream shows the toast.
                        if (agree) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + customerPhone);
                            intent.setData(data);
                            mActivity.startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        MGToast.showShortToast(mActivity, UIUtils.getString(R.string.repair_permission_tips));
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCancelReason() {
        mDataManager.getCancelReason(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelReasonResponseBean -> {
                            // Reasons are passed on only when data is present; otherwise the
                            // server's error message goes to loadFail.
                            if (cancelReasonResponseBean.getData() != null) {
                                mView.onCancelReason(cancelReasonResponseBean.getData());
                            }else{
                                mView.loadFail(cancelReasonResponseBean.getErr_resp().getMsg());
                            }
                        },
                        throwable -> {
                            // Every error in this request is reported as the no-network text.
                            mView.loadFail(mActivity.getResources().getString(R.string.no_net_info));
                });
    }

    /**
     * 取消订单
     *
     * @param orderNo
     */

    @Override
    public void cancelOrder(String orderNo, String cancelReason,int cancelId) {
        // The request carries the order number, the reason text and id, and the current user
        // token.
        CancelOrderRequestBean cancelOrderRequestBean = new CancelOrderRequestBean();
        cancelOrderRequestBean.setCancelReason(cancelReason);
        cancelOrderRequestBean.setOrderNo(orderNo);
        cancelOrderRequestBean.setCancelId(cancelId);
        cancelOrderRequestBean.setToken(mLoginService.getUserToken());

        mDataManager.cancelOrder(cancelOrderRequestBean)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun())
                .subscribe(new RxUtils.SimpleObserver<Object>(mView, false) {
                    @Override
                    public void onNext(Object baseResponseEntity) {
                        // The response payload is not read, and the view is always told success
                        // with an empty string.
                        mView.onCancelOrderSucess("");
                    }
                });
    }

    @Override
    public void navToAddress(OrderDetailResponseBean.Data.DataBean data) {
        String ascFullName = data.getAscFullName();
        double lat = data.getLat();
        double lng = data.getLng();
        ArrayList<String> naviAppList = MapCorrelationUtils.getNaviAppList(mActivity);
        // With no navigation app installed, built-in navigation starts through the TTS controller
        // to the shop coordinates. Otherwise the user picks an app in the dialog, which gets the
        // latitude and longitude as strings.
        if (naviAppList.size() == 0) {
            MapCorrelationUtils.startNavi(mAmapTTSController, ascFullName, new LatLng(lat, lng));
        } else {
            naviChoiceDialog.showDialog(naviAppList, String.valueOf(lat), String.valueOf(lng), ascFullName);
        }
    }

    @Override
    public void showCallToCancel() {
        // The dialog is created on first use and reused after that, and touching outside it does
        // not dismiss it.
        if (mOrderCallToCancelDialog == null){
            mOrderCallToCancelDialog = new RepairCancelOrderDialog(mActivity);
            mOrderCallToCancelDialog.setCanceledOnTouchOutside(false);
        }
        mOrderCallToCancelDialog.show();
    }

    @Override
    public void checkComment(String ascBranchCode, String accountId) {
    }

    @Override
    public void goComment(String ascBranchCode, String accountId) {
    }

    @Override
    public void jumpToRescue() {
    }

    @Override
    public void destroy() {
        // Clears the view reference when the screen is torn down.
        mView = null;
    }


}
