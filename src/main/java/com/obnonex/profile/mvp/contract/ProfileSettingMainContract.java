package com.obnonex.profile.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ProfileSettingMainContract {

    /**
     * Each update call redraws one settings item. The cache size arrives as a ready-made String,
     * so any formatting happens before the call.
     */
    interface View extends BaseView {

        /**
         * update cache status.
         *
         */
        void updateCacheStatus(String cacheSize);

        void updateTaoBaoStatus(String accountName, boolean isBind);

        /**
         * username and userId are passed even when isLogin is false, so the view decides what to
         * show in that case.
         */
        void updateLoginStatus(boolean isLogin, String username, String userId);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * go to reset password page.
         */
        void goToChangePassword();

        /**
         * go to address manager page.
         */
        void goToAddressManagerPage();

        /**
         * go to change pin code.
         */
        void goToChangePinCode();

        /**
         * log out.
         */
        void logout();

        void goToTermsAndCondition();

        void goToPrivatePolicy();

        /**
         * 跳转绑定淘宝
         */
        void goToTaoBaoBinding();

        /**
         * 获取绑定信息
         */
        void getTaoBaoInfo();

        /**
         * clear user cache.
         */
        void clearCache();
        /**
         * 跳转到任务积分页
         */
        void goToScore();

        void updateView();

    }

}
