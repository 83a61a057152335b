/*
 * Fetches the refund detail of one order for the refund-detail view. The request carries the
 * current user token and the order id. BasePickupCarResponseFun unwraps the response so the
 * observer gets a RefundDetailBean, which goes to showRefundDetail. A failure passes only its
 * message to onError, and destroy clears the view reference.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.obnonex.bean.remoteresponse.pickupcar.RefundDetailBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

/**
 * 退款详情
 */
public class PickUpCarRefundDetailPresenter implements PickupCarContract.PickUpServiceRefundDetailPresenter {

    PickupCarContract.PickUpServiceRefundDetailView mView;

    private PickupCarApiDataManager mDataManager;
    private LoginService mLoginService;


    @Inject
    public PickUpCarRefundDetailPresenter(PickupCarApiDataManager dataManager, LoginService loginService, PickupCarContract.PickUpServiceRefundDetailView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }


    @Override
    public void getRefundDetail(String orderId) {
        // Nothing is cached, so each call issues a new request and calling it again refreshes the
        // detail shown.
        mDataManager.getRefundDetail(mLoginService.getUserToken(), orderId)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<RefundDetailBean>() {
                    @Override
                    public void onHandleSuccess(RefundDetailBean refundDetailBean) {
                        mView.showRefundDetail(refundDetailBean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        // Delegates to the contract's default onSubscribe without adding behavior.
        PickupCarContract.PickUpServiceRefundDetailPresenter.super.onSubscribe(view);
    }

}
