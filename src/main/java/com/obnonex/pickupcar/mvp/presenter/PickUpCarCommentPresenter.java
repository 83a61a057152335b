/*
 * Submits a review of an order. savePraiseInfo packs the arguments into a
 * SavePraiseInfoRequestBean and stamps it with the current user token. It then sends the bean
 * through the data manager. After the response is unwrapped to its Boolean payload, the view is
 * told of success or given the error message. destroy clears the view reference.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

/**
 * 送取车评价
 */
public class PickUpCarCommentPresenter implements PickupCarContract.PickUpCommentPresenter{

    PickupCarContract.PickUpCommentView mView;

    private PickupCarApiDataManager mDataManager;
    private LoginService mLoginService;


    @Inject
    public PickUpCarCommentPresenter(PickupCarApiDataManager dataManager, LoginService loginService, PickupCarContract.PickUpCommentView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }


    @Override
    public void savePraiseInfo(String orderId, int score, int tagId, String comment, int anonymous, SavePraiseInfoRequestBean.Type type) {
        // The token is set on the bean after construction, so the constructor takes only the
        // review fields; anonymous and type are passed through unchanged.
        SavePraiseInfoRequestBean bean = new SavePraiseInfoRequestBean(orderId, score, tagId, comment, anonymous, type);
        bean.setToken(mLoginService.getUserToken());

        Observable<BaseObjResponse<Boolean>> observable = mDataManager.savePraiseInfo(bean);
        observable.compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<Boolean>() {
                    @Override
                    public void onHandleSuccess(Boolean aBoolean) {
                        // The Boolean payload is not read: a newly constructed, empty DataBean is
                        // handed to the view, so a true or a false response both reach
                        // callbackSavePraiseInfo.
                        mView.callbackSavePraiseInfo(new com.obnonex.pickupcar.entity.SavePraiseInfoResponseBean.DataBean());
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
        // Delegates to the contract's default onSubscribe; the override adds no behavior.
        PickupCarContract.PickUpCommentPresenter.super.onSubscribe(view);
    }

}
