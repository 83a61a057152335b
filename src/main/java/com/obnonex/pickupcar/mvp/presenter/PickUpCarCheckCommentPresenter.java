/*
 * Loads the praise info of one order and shows it on the check-comment view. getPraiseInfo sends
 * the logged-in user's token with the order id. BasePickupCarResponseFun unwraps the response, and
 * then either the payload or the error message goes to the view. destroy drops the view reference.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.obnonex.bean.remoteresponse.pickupcar.PraiseInfoBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

public class PickUpCarCheckCommentPresenter implements PickupCarContract.PickUpCheckCommentPresenter {
    PickupCarContract.PickUpCheckCommentView mView;

    private PickupCarApiDataManager mDataManager;
    private LoginService mLoginService;


    public PickUpCarCheckCommentPresenter(PickupCarApiDataManager dataManager, LoginService loginService, PickupCarContract.PickUpCheckCommentView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }

    @Override
    public void getPraiseInfo(String orderId) {
        // The token is read at call time, so each request uses whatever token LoginService holds
        // at that moment. The flatMap turns each wrapped response into its PraiseInfoBean payload,
        // which is the type the observer expects.
        mDataManager.getPraiseInfo(mLoginService.getUserToken(), orderId)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<PraiseInfoBean>() {
                    @Override
                    public void onHandleSuccess(PraiseInfoBean bean) {
                        mView.callbackPraiseInfo(bean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        // Only the throwable's message reaches the view, and it can be null for an
                        // exception created without a message.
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
        PickupCarContract.PickUpCheckCommentPresenter.super.onSubscribe(view);
    }
}
