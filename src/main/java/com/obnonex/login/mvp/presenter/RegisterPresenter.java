package com.obnonex.login.mvp.presenter;

import com.obnonex.login.R;
import com.obnonex.login.api.LoginDataManager;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mgbase.util.RxUtils;

/**
 * 设置密码：找回密码时重置，新用户时注册并登录
 */
public class RegisterPresenter extends LoginContract.AbstractRegisterPresenter {
    private final LoginDataManager mDataManager;

    public RegisterPresenter(LoginDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void retrievePwd(String vCode, String password) {
        mDataManager.retrievePwd(LoginSpHelper.getInstance().getLastMobile(), vCode, password)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (LoginDataManager.isSuccess(bean)) {
                        mView.showRetrievePasswordResult(R.string.login_reset_password_success);
                        mView.activity().finish();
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
    public void register(String phoneNumber, String password, String registerCode) {
        String mobile = phoneNumber == null ? "" : phoneNumber.replace(" ", "");
        mDataManager.register(mobile, password, registerCode)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (LoginDataManager.isSuccess(bean) && bean.getData() != null) {
                        LoginSpHelper.getInstance().saveLogin(bean.getData().getToken(), bean.getData().getUserId(),
                                bean.getData().getUserName(), mobile, bean.getData().getNickname(), bean.getData().getPhoto());
                        mView.registerSuccess();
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
}
