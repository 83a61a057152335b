/*
 * Loads the order list for the pickup-car home page for the logged-in user and passes it to a
 * view. findOrderList requests the orders with the token from LoginService and sends the stream
 * through the RxUtils scheduler and view-lifecycle transformers. It then reports either the list
 * or an error to the view, and destroy drops the view reference.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BaseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.entity.FindOrderListResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

/**
 * @描述 接送车首页
 */
public class PickupCarMainPagePresenter implements PickupCarContract.PickupCarMainPagePresenter {
    private PickupCarApiDataManager mDataManager;
    private LoginService mLoginService;

    /**
     * Set in the constructor and cleared by destroy; findOrderList checks it for null only before
     * showing the loading indicator.
     */
    PickupCarContract.PickupCarMainPageView mView;

    public PickupCarMainPagePresenter(PickupCarApiDataManager dataManager,LoginService loginService,
                                      PickupCarContract.PickupCarMainPageView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;

    }


    @Override
    public void findOrderList(boolean isShowProgress) {
        if(mView != null){
            if (isShowProgress){
                mView.showLoading();
            }
        }
        mDataManager.findMaintenanceBookingOrderByUserIntro(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .subscribe(new BaseFun.Observer<FindOrderListResponseBean>() {
                    @Override
                    public void onNext(FindOrderListResponseBean findOrderListResponseBean) {
                        // Only the string code "200" counts as success; any other code is reported
                        // the same way as a network failure, through onError with an empty
                        // message.
                        if (findOrderListResponseBean.getCode().equals("200")){
                            mView.showOrderList(findOrderListResponseBean.getData());
                        }else {
                            mView.onError("");
                        }
                    }

                    @Override
                    public void onError() {
                        mView.onError("");
                    }
                });
    }



    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(PickupCarContract.PickupCarMainPageView view) {
        PickupCarContract.PickupCarMainPagePresenter.super.onSubscribe(view);
    }
}
