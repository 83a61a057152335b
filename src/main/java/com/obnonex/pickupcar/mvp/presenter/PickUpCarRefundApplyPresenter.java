/*
 * Backs the refund-application screen. getRefundReasonList loads the reasons to choose from, and
 * refundOrder submits the refund for an order with the chosen reason id and a free-text remark.
 * Both calls send the current user token and unwrap the response with BasePickupCarResponseFun.
 * Each then hands either the payload or the error message to the view. They share no state besides
 * the view, data manager and login service, so neither depends on the other having run.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.obnonex.bean.remoteresponse.pickupcar.RefundReasonBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 申请退款
 */
public class PickUpCarRefundApplyPresenter implements PickupCarContract.PickUpRefundApplyPresenter {

    PickupCarContract.PickUpRefundApplyView mView;

    private PickupCarApiDataManager mDataManager;
    private LoginService mLoginService;


    @Inject
    public PickUpCarRefundApplyPresenter(PickupCarApiDataManager dataManager, LoginService loginService, PickupCarContract.PickUpRefundApplyView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }

    @Override
    public void getRefundReasonList() {
        // The reasons come from the cancel-reason list call with the fixed argument 2, and the
        // whole RefundReasonBean is passed to the view as received.
        mDataManager.getCancelReasonList(mLoginService.getUserToken(), 2)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<RefundReasonBean>() {
                    @Override
                    public void onHandleSuccess(RefundReasonBean listBaseResponse) {
                        mView.showRefundReasonList(listBaseResponse);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void refundOrder(String orderId, String reasonId, String remark) {
        // The refund is submitted through the data manager's cancelOrder call, so the view
        // receives the cancel-order DataBean as the refund result.
        mDataManager.cancelOrder(mLoginService.getUserToken(), orderId, reasonId, remark)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<CancelOrderResponseBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(CancelOrderResponseBean.DataBean aBoolean) {
                        mView.showRefundOrderSucess(aBoolean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        mView.onError(t.getMessage());
                    }
                });
    }


    @Override
    public void destroy() {
        // Clears only the view reference; the data manager and login service are kept.
        mView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        PickupCarContract.PickUpRefundApplyPresenter.super.onSubscribe(view);
    }

}
