package com.obnonex.login.mvp.presenter;

import android.os.Bundle;

import com.obnonex.login.api.LoginDataManager;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

/**
 * 忘记密码：已注册手机号发送验证码，验证通过后进入设置密码页
 */
public class ForgotPasswordPresenter extends LoginContract.AbstractForgotPasswordPresenter {
    private final LoginDataManager mDataManager;

    public ForgotPasswordPresenter(LoginDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void checkMobileDulp(String phoneNumber) {
        mDataManager.checkMobileDulp(phoneNumber)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (!LoginDataManager.isSuccess(bean)) {
                        mView.showError(LoginDataManager.errorCode(bean), LoginDataManager.errorMsg(bean));
                    } else if (!Boolean.TRUE.equals(bean.getData())) {
                        mView.showUnregister();
                    } else {
                        sendCode(phoneNumber);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.onError(e.getMessage());
                    }
                });
    }

    private void sendCode(String phoneNumber) {
        mDataManager.vCode2Mobile(phoneNumber)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (LoginDataManager.isSuccess(bean) && bean.getData() != null && Boolean.TRUE.equals(bean.getData().getSend())) {
                        mView.showGetValidateCodeSuccess();
                    } else {
                        mView.showGetValidateCodeError(LoginDataManager.errorCode(bean), bean.getData() != null ? bean.getData().getErrMsg() : LoginDataManager.errorMsg(bean));
                    }
                }, e -> {
                    if (mView != null) {
                        mView.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void checkVerifyCode(String code, String phoneNumber) {
        mDataManager.validateVCode(phoneNumber, code)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (LoginDataManager.isSuccess(bean) && Boolean.TRUE.equals(bean.getData())) {
                        // 设置密码页凭验证码重置，手机号记为最近登录手机号
                        LoginSpHelper.getInstance().put(LoginSpHelper.KEY_LAST_MOBILE, phoneNumber);
                        Bundle bundle = new Bundle();
                        bundle.putString("from_activity", "/mgLogin/forgetPasswordPage");
                        bundle.putString("phoneNumber", phoneNumber);
                        bundle.putString("key_v_code", code);
                        RouterManager.navigation("/mgLogin/setPasswordPage", bundle);
                    } else {
                        mView.showGetValidateCodeError(LoginDataManager.errorCode(bean), LoginDataManager.errorMsg(bean));
                    }
                }, e -> {
                    if (mView != null) {
                        mView.onError(e.getMessage());
                    }
                });
    }
}
