package com.obnonex.login.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.account.QuickLoginResponseBean;
import com.obnonex.login.api.LoginDataManager;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mgbase.util.RxUtils;

/**
 * 登录：账号密码登录、短信验证码快捷登录（未注册用户同意协议后注册并登录）
 */
public class LoginPresenter extends LoginContract.AbstractLoginPresenter {
    private final LoginDataManager mDataManager;
    /**
     * 未注册手机号的验证码：同一验证码再次提交即表示已同意协议
     */
    private String mUnRegisteredCode;

    public LoginPresenter(LoginDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void loginWithAcc(String account, String password, String captcha) {
        String mobile = account.replace(" ", "");
        mDataManager.loginByPassword(mobile, password, captcha)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (LoginDataManager.isSuccess(bean) && bean.getData() != null) {
                        LoginSpHelper.getInstance().saveLogin(bean.getData().getToken(), bean.getData().getUserId(),
                                bean.getData().getUserName(), mobile, bean.getData().getNickname(), bean.getData().getPhoto());
                        mView.accountLoginSuccess(bean);
                        mView.loginFinishAndJump();
                    } else {
                        mView.showError(LoginDataManager.errorCode(bean), LoginDataManager.errorMsg(bean));
                    }
                }, e -> {
                    if (mView != null) {
                        mView.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void getVCode(String phoneNumber) {
        mDataManager.vCode2Mobile(phoneNumber.replace(" ", ""))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (LoginDataManager.isSuccess(bean) && bean.getData() != null) {
                        mView.vCode2Mobile(bean);
                    } else {
                        mView.vCode2MobileFailed(bean);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void quickLoginByVCode(String phoneNumber, String code) {
        boolean agree = code != null && code.equals(mUnRegisteredCode);
        mDataManager.quickLoginByVCode(phoneNumber, code, agree)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    QuickLoginResponseBean.DataBean data = bean.getData();
                    if (!LoginDataManager.isSuccess(bean) || data == null) {
                        mView.quickLoginFailure(LoginDataManager.errorMsg(bean));
                    } else if (!Boolean.TRUE.equals(data.getRegistered()) || TextUtils.isEmpty(data.getToken())) {
                        mUnRegisteredCode = code;
                        mView.quickLoginSuccessAndUnRegister(code);
                    } else {
                        mUnRegisteredCode = null;
                        LoginSpHelper.getInstance().saveLogin(data.getToken(), data.getUserId(), data.getUserName(),
                                phoneNumber, data.getNickname(), data.getPhoto());
                        mView.quickLoginSuccessAndRegister(bean);
                        mView.loginFinishAndJump();
                    }
                }, e -> {
                    if (mView != null) {
                        mView.quickLoginFailure(e.getMessage());
                    }
                });
    }
}
