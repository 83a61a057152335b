/*
 * For the pick-up intro page, asks whether the user has a maintenance booking order and passes the
 * returned OrderInfo to the intro view. The request carries only the current user token.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.obnonex.bean.remoteresponse.pickupcar.OrderInfo;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

/**
 * 上门取送车引导页
 */
public class PickupCarIntroPresenter implements PickupCarContract.PickupCarIntroPresenter {

    PickupCarContract.PickupCarIntroView mView;
    private PickupCarApiDataManager mDataManager;
    private LoginService mLoginService;

    @Inject
    public PickupCarIntroPresenter(PickupCarApiDataManager dataManager, LoginService loginService,PickupCarContract.PickupCarIntroView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }

    @Override
    public void findMaintenanceBookingOrderByUser() {
        // There is no BasePickupCarResponseFun step here: the data manager call already emits
        // OrderInfo, so the observer receives each value as returned.
        mDataManager.findMaintenanceBookingOrderByUserIntro(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView)).subscribe(new BasePickupCarObserver<OrderInfo>() {
            @Override
            public void onHandleSuccess(OrderInfo orderInfo) {
                mView.callbackMaintenanceBookingOrderByUser(orderInfo);
            }

            @Override
            public void pickupCarError(Throwable t) {

            }
        });
    }

    @Override
    public void destroy() {
    }

    /**
     * Takes the intro view type instead of BaseView and delegates to the contract's default
     * onSubscribe.
     */
    @Override
    public void onSubscribe(PickupCarContract.PickupCarIntroView view) {
        PickupCarContract.PickupCarIntroPresenter.super.onSubscribe(view);
    }
}
