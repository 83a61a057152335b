/*
 * Defines an empty view and a presenter with a single action, resetPinCode, which takes no
 * arguments and returns nothing.
 */
package com.obnonex.profile.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ProfilePreResetPinCodeContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {


        /**
         * reset pin code.
         */
        void resetPinCode();

    }

}
