/*
 * Pairs the presenter's loadData call with a view method that receives a single boolean deciding
 * which page is shown.
 */
package com.obnonex.profile.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ProfileUserManualContract {
    interface View extends BaseView {
        /**
         * 显示指定页面
         *
         * @param show
         */
        void showFragment(boolean show);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 切换显示页面
         */
        void loadData();
    }
}
