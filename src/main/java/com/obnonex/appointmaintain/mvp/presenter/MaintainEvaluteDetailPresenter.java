/*
 * Loads the evaluation detail for a maintenance order with the stored user token and hands either
 * the data or an error message to the view. The request is subscribed on the IO scheduler and
 * observed on the main thread, and destroy clears the view so late results are ignored.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainEvaluteDetailContract;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MaintainEvaluteDetailPresenter implements MaintainEvaluteDetailContract.Presenter {

    private MaintainDataManager mDataManager;
    private MaintainEvaluteDetailContract.View mView;
    private LoginService mLoginService;

    @Inject
    public MaintainEvaluteDetailPresenter(MaintainDataManager dataManager, MaintainEvaluteDetailContract.View maintainView, LoginService loginService) {
        mView = maintainView;
        mLoginService = loginService;
        mDataManager = dataManager;
    }

    @Override
    public void maintainEvaluteDetail(String orderId) {
        mDataManager.maintainEvaluteDetail(mLoginService.getUserToken(), orderId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (maintainEvaluteBeans -> {
                            // Both callbacks return early once destroy has cleared mView, so a
                            // response that arrives after the screen is gone is dropped.
                            if (mView == null) {
                                return;
                            }
                            // A response without data is reported with the server's error message.
                            if (maintainEvaluteBeans.getData() != null) {
                                mView.loadEvaluteDetailSucess(maintainEvaluteBeans.getData());
                            } else {
                                mView.loadEvaluteDetailFail(maintainEvaluteBeans.getErr_resp().getMsg());
                            }
                        }, throwable -> {
                            if (mView == null) {
                                return;
                            }
                            // Transport errors pass the exception message through, with no
                            // separate offline message as in the detail presenter.
                            mView.loadEvaluteDetailFail(throwable.getMessage());
                        });
    }



    @Override
    public void destroy() {
        // Clearing the view here is what the null checks in maintainEvaluteDetail depend on.
        mView = null;
    }

    @Override
    public void onSubscribe(MaintainEvaluteDetailContract.View view) {
        MaintainEvaluteDetailContract.Presenter.super.onSubscribe(view);
    }

}
