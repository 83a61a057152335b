/*
 * Sends a maintenance card service-rule save request and tells the view whether it succeeded.
 * saveMaintenanceCardServiceRule passes the request bean to the data manager, applies the shared
 * schedulers, and reads the string payload of the response to pick the view callback. destroy
 * clears the view reference.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainBenefitsWebViewContract;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsSaveCardRuleRequestBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @description: 保存保养卡服务规则
 **/
public class MaintainBenefitsWebViewPresenterImpl implements MaintainBenefitsWebViewContract.Presenter {
    MaintainBenefitsWebViewContract.View mView;

    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public MaintainBenefitsWebViewPresenterImpl(MaintainDataManager dataManager, MaintainBenefitsWebViewContract.View view, LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
    }

    @Override
    public void saveMaintenanceCardServiceRule(MaintainBenefitsSaveCardRuleRequestBean requestBean) {
        // The request bean is sent as given, with no token added in this method.
        mDataManager.getCardServiceRule(requestBean)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppDisposable<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> r) {
                        //返回1成功，0失败
                        try {
                            // The test is contains, not equals, so any payload holding the
                            // character 1 counts as success, for example "1" or "10". A payload of
                            // "0" goes to the error callback and is passed as the message.
                            if (r.getData().contains("1")) {
                                mView.saveCardServiceRuleSuccess();
                            } else {
                                mView.saveCardServiceRuleError(r.getData());
                            }
                        } catch (Exception e) {
                            // Null data throws on the contains call and ends up here, which
                            // reports the save as failed.
                            mView.saveCardServiceRuleError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        // Request failures use the same error callback with the exception's
                        // message.
                        mView.saveCardServiceRuleError(e.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
