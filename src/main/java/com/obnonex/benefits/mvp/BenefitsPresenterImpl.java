/*
 * Decides whether the user may go on to benefits. A logged-out user is passed straight through
 * with onComplete. A logged-in user triggers a remote match check, and its result is translated
 * for the caller's observer. The login service and data manager come in through the constructor.
 * The caller supplies a lifecycle transformer, applied before the scheduler transformer, and an
 * optional observer that gets one outcome per call.
 */
package com.obnonex.benefits.mvp;

import com.obnonex.bean.remoteresponse.service.MaintainUploadDrivingLicense;
import com.obnonex.benefits.manager.BenefitsDataManager;
import com.obnonex.benefits.mvp.contract.BenefitsContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;

public class BenefitsPresenterImpl implements BenefitsContract.BenefitsPresenter {

    private LoginService mLoginService;
    private BenefitsDataManager mDataManager;

    public BenefitsPresenterImpl(LoginService loginService,
                                 BenefitsDataManager dataManager){
        mLoginService = loginService;
        mDataManager = dataManager;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void gotoAuthOrRights(LifecycleTransformer transformer,
                                 RxUtils.SimpleMaybeObserver simpleMaybeObserver) {
        if(mLoginService.isLogin()){//已经登录
            mDataManager.checkIsMatch()
                    .compose(transformer)
                    .compose(RxUtils.applyMaybeSchedulers())
                    .subscribe(new RxUtils.SimpleMaybeObserver<MaintainUploadDrivingLicense>() {
                        // Every outcome of the request is passed on to the caller's observer.
                        @Override
                        public void onSuccess(MaintainUploadDrivingLicense data) {
                            //已经认证
                            if("Y".equals(data.getIsMatchSalesBuy())){
                                // Reached only when the match flag equals "Y" exactly; calling
                                // equals on the literal keeps a null flag from throwing and sends
                                // it to the else branch.
                                if(simpleMaybeObserver != null){
                                    simpleMaybeObserver.onSuccess(data);
                                }
                            }else{//未认证
                                if(simpleMaybeObserver != null){
                                    simpleMaybeObserver.onError(new NotCertificatedException());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures are forwarded unchanged, so the caller
                            // can tell them apart from NotCertificatedException.
                            if(simpleMaybeObserver != null){
                                simpleMaybeObserver.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // An empty response is treated like a non-matching one, so the caller
                            // sees NotCertificatedException instead of completion; completion is
                            // kept for the logged-out case.
                            if(simpleMaybeObserver != null){
                                simpleMaybeObserver.onError(new NotCertificatedException());
                            }
                        }
                    });
        }else {//未登录
            // Logged out: no request is made and the caller gets onComplete, which tells it apart
            // from every logged-in outcome above.
            if(simpleMaybeObserver != null){
                simpleMaybeObserver.onComplete();
            }
        }
    }
}
