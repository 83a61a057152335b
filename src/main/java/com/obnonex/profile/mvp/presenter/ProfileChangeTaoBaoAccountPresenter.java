/*
 * Handles the account-bind screen: two actions route to other pages by path, and bindTaobao sends
 * a password and verification code through ProfileDataManager. On success it marks the cached
 * personal-space info as bound by setting its auth status to 1 and writes it back through
 * LoginService. The request is tied to the supplied activity's lifecycle rather than to the view.
 */
package com.obnonex.profile.mvp.presenter;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.account.AuthByPasswordRequestBean;
import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileChangeTaobaoAccountContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

public class ProfileChangeTaoBaoAccountPresenter implements ProfileChangeTaobaoAccountContract.Presenter {

    private ProfileChangeTaobaoAccountContract.View mView;
    private ProfileDataManager mDataManager;
    private LoginService mLoginService;

    /**
     * Supplies bindToLifecycle, since this contract's View declares no activity accessor.
     */
    private RxAppCompatActivity mActivity;

    public ProfileChangeTaoBaoAccountPresenter(ProfileDataManager dataManager,
                                               ProfileChangeTaobaoAccountContract.View view,
                                               RxAppCompatActivity rxAppCompatActivity,LoginService loginService) {
        this.mDataManager = dataManager;
        this.mView = view;
        this.mActivity = rxAppCompatActivity;
        this.mLoginService=loginService;
    }

    @Override
    public void destroy() {
        // Only the view is cleared; activity, data manager and login service stay referenced until
        // the presenter itself is released.
        mView = null;
    }

    @Override
    public void onSubscribe(ProfileChangeTaobaoAccountContract.View view) {
        ProfileChangeTaobaoAccountContract.Presenter.super.onSubscribe(view);
    }

    @Override
    public void verifyTaobaoAccount() {
        RouterManager.navigation("/mgProfile/inputMGAccountPage");
    }

    @Override
    public void goToForgetPassWord() {
        RouterManager.navigation("/mgLogin/forgetPasswordPage");
    }

    @Override
    public void bindTaobao(String password, String vcode) {
        // The request bean carries only the password and verification code; no account identifier
        // is set here.
        AuthByPasswordRequestBean authByPasswordRequestBean=new AuthByPasswordRequestBean();
        authByPasswordRequestBean.setPassword(password);
        authByPasswordRequestBean.setVcode(vcode);
        mDataManager.taoBaoOAuth(authByPasswordRequestBean)
                .compose(mActivity.bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mView)).subscribe(new RxUtils.SimpleMaybeObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean result) {
                        // Reads, edits and writes back the whole cached object so later readers of
                        // LoginService see the new status; the response body itself is unused.
                        PersonalSpaceInfo personalSpaceInfo = mLoginService.getPersonalSpaceInfo();
                        personalSpaceInfo.getData().setTaoBaoAuthStatus(1);
                        mLoginService.setPersonalSpaceInfo(personalSpaceInfo);

                    }

                });
    }

}
