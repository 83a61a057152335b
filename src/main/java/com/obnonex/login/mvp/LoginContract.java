package com.obnonex.login.mvp;

import com.obnonex.bean.remoteresponse.account.LoginResponseBean;
import com.obnonex.bean.remoteresponse.account.QuickLoginResponseBean;
import com.obnonex.bean.remoteresponse.account.VCode2MobileResponseBean;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.mvp.ViewAttachAble;

/**
 * 登录、找回密码、设置密码
 */
public interface LoginContract {

    interface ILoginBaseView extends BaseView {
        BaseActivity activity();

        void showError(String errorCode, String msg);
    }

    interface ILoginView extends ILoginBaseView {
        void vCode2Mobile(VCode2MobileResponseBean responseBean);

        void vCode2MobileFailed(VCode2MobileResponseBean responseBean);

        void accountLoginSuccess(LoginResponseBean responseBean);

        void loginFinishAndJump();

        void quickLoginSuccessAndRegister(QuickLoginResponseBean responseBean);

        void quickLoginFailure(String errorMsg);

        void quickLoginSuccessAndUnRegister(String code);
    }

    interface IForgotPasswordView extends ILoginBaseView {
        void showGetValidateCodeSuccess();

        void showGetValidateCodeError(String eventCode, String msg);

        void showUnregister();
    }

    interface IRegisterView extends ILoginBaseView {
        void loginFinishAndJump();

        void registerSuccess();

        void showValidateCodeError(String existStatus, String validCode);

        void showRetrievePasswordResult(int resId);

        void showRequestCodeError(String existState, String msg);

        void showRequestCodeSuccess();
    }

    abstract class AbstractLoginBasePresenter<V extends ILoginBaseView> implements ViewAttachAble<V> {
        protected V mView;

        @Override
        public void attachView(V view) {
            mView = view;
        }

        @Override
        public void detachView() {
            mView = null;
        }

        public void destroy() {
            detachView();
        }
    }

    abstract class AbstractLoginPresenter extends AbstractLoginBasePresenter<ILoginView> {
        /**
         * 账号密码登录（captcha 为图形验证码，未出现时为空串）
         */
        public abstract void loginWithAcc(String account, String password, String captcha);

        /**
         * 获取短信验证码
         */
        public abstract void getVCode(String phoneNumber);

        /**
         * 验证码快捷登录
         */
        public abstract void quickLoginByVCode(String phoneNumber, String code);
    }

    abstract class AbstractForgotPasswordPresenter extends AbstractLoginBasePresenter<IForgotPasswordView> {
        /**
         * 校验手机号是否注册，已注册则发送验证码
         */
        public abstract void checkMobileDulp(String phoneNumber);

        /**
         * 校验验证码，通过后进入设置密码页
         */
        public abstract void checkVerifyCode(String code, String phoneNumber);
    }

    abstract class AbstractRegisterPresenter extends AbstractLoginBasePresenter<IRegisterView> {
        /**
         * 找回密码：以验证码重置密码
         */
        public abstract void retrievePwd(String vCode, String password);

        /**
         * 注册并登录
         */
        public abstract void register(String phoneNumber, String password, String registerCode);
    }
}
