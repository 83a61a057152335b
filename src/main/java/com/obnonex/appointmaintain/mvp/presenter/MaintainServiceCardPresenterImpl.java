/*
 * Fetches a vehicle's service-card benefits and card rules for a booking time and reports them to
 * the view, and reads a per-user first-time flag from preferences. Both requests add the current
 * user's token, run through the shared scheduler transformer, and deliver to the main thread. They
 * use anonymous observers whose subscribe and complete callbacks do nothing. Both requests report
 * failures through the same serviceBenefitsError callback, so that callback alone does not tell
 * the view which request failed.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainServiceCardContract;
import com.obnonex.bean.remoteresponse.service.MaintainServiceBenefitsResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceRule;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MaintainServiceCardPresenterImpl implements MaintainServiceCardContract.Presenter {
    MaintainServiceCardContract.View mView;
    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public MaintainServiceCardPresenterImpl(MaintainDataManager dataManager, MaintainServiceCardContract.View view, LoginService loginService) {
        this.mView = view;
        this.mLoginService = loginService;
        this.mDataManager = dataManager;
    }

    @Override
    public void getServiceBenefits(String vin, String bookingTime) {
        mDataManager.getCardLicense(mLoginService.getUserToken(), vin, bookingTime)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MaintainServiceBenefitsResponseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull MaintainServiceBenefitsResponseBean bean) {
                        // The view receives the inner data of the outer data wrapper; a missing
                        // body or wrapper is reported with a null message.
                        if (bean != null && bean.getData() != null) {
                            mView.serviceBenefitsSuccess(bean.getData().getData());
                        } else {
                            mView.serviceBenefitsError(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors whose message contains any of the codes 7501, 7502 or 7504 are
                        // dropped without telling the view; a null message skips this check and is
                        // passed on as null.
                        if (e.getMessage() != null && (e.getMessage().contains("7501") || e.getMessage().contains("7502") || e.getMessage().contains("7504"))) {
                            return;
                        }
                        mView.serviceBenefitsError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getCardServiceRule(String vin, String bookingTime) {
        mDataManager.getCardRule(mLoginService.getUserToken(), vin, bookingTime)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MaintainServiceRule>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull MaintainServiceRule responseBody) {
                        // Unlike the benefits call, the whole response object goes to the view on
                        // success, and missing data is reported with an empty string rather than
                        // null.
                        if (responseBody.getData() != null) {
                            mView.getCardServiceRuleSuccess(responseBody);
                        } else {
                            mView.serviceBenefitsError("");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // No error codes are filtered here, so every failure message reaches the
                        // view.
                        mView.serviceBenefitsError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public boolean getCheckIsFirstTime() {
        // The key joins a fixed prefix with the user id, so each user has a separate flag; for
        // user id 42 the key is service_card42.
        return mDataManager.getSafeSharePreferenceHelper().getBoolean("service_card" + mLoginService.getUserId());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onSubscribe(MaintainServiceCardContract.View view) {
        MaintainServiceCardContract.Presenter.super.onSubscribe(view);
    }
}
