/*
 * Abstract presenter base that holds the view it drives and a ChargeBasicDataManager filled by
 * field injection; because that injection runs after construction, dataManager is still null
 * inside the constructor.
 */
package com.obnonex.charge.base;

import androidx.annotation.StringRes;

import com.obnonex.charge.share.manager.ChargeBasicDataManager;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import javax.inject.Inject;

public abstract class BaseChargePresenter<T extends BaseChargeView> implements BasePresenter {
    protected T   view;

    @Inject
    protected ChargeBasicDataManager dataManager;

    public BaseChargePresenter(T view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(BaseView view) {
        BasePresenter.super.onSubscribe(view);
    }

    protected void showToast(String msg) {
        view.showToast(msg);
    }

    protected void showToast(@StringRes int msg) {
        view.showToast(msg);
    }

    @Override
    public void destroy() {
        // Once the view reference is dropped here, any later showToast call throws a
        // NullPointerException, so subclasses must stop calling the view after destroy.
        view = null;
    }
}
