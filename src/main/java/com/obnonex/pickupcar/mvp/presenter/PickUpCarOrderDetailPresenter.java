package com.obnonex.pickupcar.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.pickupcar.RefundReasonBean;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.dialog.PickupRefundDialog;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.entity.OrderDetailResponseBean;
import com.obnonex.pickupcar.entity.PickupOrderPicResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

/**
 * 接送车订单详情：详情、取消（先选原因）、车辆照片、拨打电话
 */
public class PickUpCarOrderDetailPresenter implements PickupCarContract.PickUpOrderDetailPresenter {

    PickupCarContract.PickUpOrderDetailView mView;
    private final PickupCarApiDataManager mDataManager;
    private final LoginService mLoginService;
    private final RxAppCompatActivity mActivity;

    @Inject
    public PickUpCarOrderDetailPresenter(PickupCarApiDataManager dataManager, LoginService loginService,
                                         PickupCarContract.PickUpOrderDetailView view, RxAppCompatActivity activity) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
        this.mActivity = activity;
    }

    @Override
    public void getOrderDetail(String id) {
        mDataManager.getOrderDetail(mLoginService.getUserToken(), id)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<OrderDetailResponseBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(OrderDetailResponseBean.DataBean bean) {
                        if (mView == null) return;
                        if (bean.getDataX() == null) {
                            mView.loadOrderDetailFail("");
                        } else {
                            mView.loadOrderDetailSucess(bean.getDataX());
                        }
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.loadOrderDetailFail(t.getMessage());
                    }
                });
    }

    @Override
    public void cancelOrder(String id, String type, String reason) {
        mDataManager.cancelOrder(mLoginService.getUserToken(), id, reason, type)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<CancelOrderResponseBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(CancelOrderResponseBean.DataBean bean) {
                        if (mView != null) mView.loadCancelOrderSucess(bean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getOrderCarPic(String orderId) {
        mDataManager.getOrderCarPic(mLoginService.getUserToken(), orderId)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<PickupOrderPicResponseBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(PickupOrderPicResponseBean.DataBean bean) {
                        if (mView == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("pics", bean.getPics());
                        RouterManager.navigation("/mgPickupCar/checkPicPage", bundle);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    /**
     * 取消待付款订单：先取原因（type 1 取消），选定后取消
     */
    @Override
    public void getCancelReasonList(String id) {
        mDataManager.getCancelReasonList(mLoginService.getUserToken(), 1)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<RefundReasonBean>() {
                    @Override
                    public void onHandleSuccess(RefundReasonBean bean) {
                        if (mView == null || mActivity.isFinishing()) return;
                        if (bean.getDataX() == null) return;
                        PickupRefundDialog dialog = new PickupRefundDialog(mActivity, bean.getDataX().getCancelMsg());
                        dialog.setDialogClickListener(reason -> cancelOrder(id, "1", reason));
                        dialog.show();
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
