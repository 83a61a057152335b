/*
 * Declares a view with no callbacks and a presenter whose one operation, isWeakBindingCar, returns
 * nothing.
 */
package com.obnonex.appointrepair.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface RepairPosterContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void isWeakBindingCar();
    }
}
