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

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F9ccb7c5c;

public class ProfileChangeTaoBaoAccountPresenter implements ProfileChangeTaobaoAccountContract.Presenter {

    private ProfileChangeTaobaoAccountContract.View mView;
    private ProfileDataManager mDataManager;
    private LoginService mLoginService;

    /**
     * Kept apart from the view and used only to bind the OAuth request to the activity lifecycle.
     */
    private RxAppCompatActivity mActivity;

    public ProfileChangeTaoBaoAccountPresenter(ProfileDataManager dataManager,
                                               ProfileChangeTaobaoAccountContract.View view,
                                               RxAppCompatActivity rxAppCompatActivity,LoginService loginService) {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        this.mDataManager = dataManager;
        this.mView = view;
        this.mActivity = rxAppCompatActivity;
        this.mLoginService=loginService;
    }

    @Override
    public void destroy() {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only the view is cleared. mActivity and mLoginService stay referenced after destroy.
        mView = null;
    }

    @Override
    public void onSubscribe(ProfileChangeTaobaoAccountContract.View view) {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        ProfileChangeTaobaoAccountContract.Presenter.super.onSubscribe(view);
    }

    @Override
    public void verifyTaobaoAccount() {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        RouterManager.navigation("/mgProfile/inputMGAccountPage");
    }

    @Override
    public void goToForgetPassWord() {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        RouterManager.navigation("/mgLogin/forgetPasswordPage");
    }

    @Override
    public void bindTaobao(String password, String vcode) {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Password and verification code travel together in one request bean.
        AuthByPasswordRequestBean authByPasswordRequestBean=new AuthByPasswordRequestBean();
        authByPasswordRequestBean.setPassword(password);
        authByPasswordRequestBean.setVcode(vcode);
        mDataManager.taoBaoOAuth(authByPasswordRequestBean)
                .compose(mActivity.bindToLifecycle())
                .compose(RxUtils.applyMaybeSchedulers(mView)).subscribe(new RxUtils.SimpleMaybeObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean result) {
                        // On success the cached profile is updated in place with status 1 rather
                        // than fetched again. getPersonalSpaceInfo and its data must be non-null
                        // here.
                        PersonalSpaceInfo personalSpaceInfo = mLoginService.getPersonalSpaceInfo();
                        personalSpaceInfo.getData().setTaoBaoAuthStatus(1);
                        mLoginService.setPersonalSpaceInfo(personalSpaceInfo);

                    }

                });
    }

}
