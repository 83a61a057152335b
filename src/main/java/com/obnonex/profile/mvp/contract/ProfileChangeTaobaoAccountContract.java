/*
 * Defines an empty view and a presenter with three actions: confirming the current account,
 * opening password recovery, and binding with a password plus a verification code.
 */
package com.obnonex.profile.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ProfileChangeTaobaoAccountContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 确认当前账号
         */
        void verifyTaobaoAccount();
        /**
         * 跳转找回密码
         */
        void goToForgetPassWord();
        /**
         * 绑定淘宝
         */
        void bindTaobao(String password,String vcode);
    }
}
