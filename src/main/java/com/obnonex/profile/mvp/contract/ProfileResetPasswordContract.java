package com.obnonex.profile.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ProfileResetPasswordContract {

    /**
     * Both password entries come from this view. clearPassword empties the original and confirm
     * fields together.
     */
    interface View extends BaseView {


        /**
         * show message.
         *
         * @param message The message to show.
         */
        void showErrorMessage(String message);



        /**
         * clear all password.
         */
        void clearPassword();
    }

    /**
     * verifyPassword gets both entries at once, so comparing them is the presenter's job, not the
     * view's.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * verify password.
         *
         * @param original Original password.
         * @param confirm  Confirm password.
         */
        void verifyPassword(String original, String confirm);


        /**
         * goto forget password page.
         */
        void goToForgetPassword();


    }

}
