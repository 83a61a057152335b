/*
 * Defines the MVP contract for the benefits screen: the view adds nothing to BaseView, and the
 * presenter adds one call that runs the login-dependent check and reports to a supplied observer.
 */
package com.obnonex.benefits.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;

public interface BenefitsContract {

    interface BenefitsView extends BaseView {
        //View特有的方法
    }

    interface BenefitsPresenter extends BasePresenter<BenefitsView> {
        //Presenter特有的方法
        void gotoAuthOrRights(LifecycleTransformer transformer,
                              RxUtils.SimpleMaybeObserver simpleMaybeObserver);
    }
}
