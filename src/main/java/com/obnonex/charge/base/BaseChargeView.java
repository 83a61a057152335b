/*
 * View contract for charge screens that adds default toast, loading and dependency-injection
 * behaviour on top of BaseView; implementers must supply getAppComponent, getActivity and the
 * three progress methods.
 */
package com.obnonex.charge.base;

import android.app.Activity;
import android.view.Gravity;

import com.obnonex.charge.constants.ChargeConstants;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.di.component.DaggerChargeComponent;
import com.obnonex.charge.share.di.module.ChargeViewModule;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.di.component.AppComponent;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.widget.MGToast;

public interface BaseChargeView extends BaseView {
    default void showToast(String toast) {
        // Shows a short toast anchored at bottom centre, with no horizontal shift and raised by
        // ChargeConstants.TOAST_OFFSET; getActivity must return a live activity when this runs.
        MGToast.showShortToast(getActivity(), toast, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, ChargeConstants.TOAST_OFFSET);
    }

    default void showToast(int toast) {
        showToast(BaseApplication.getApp().getString(toast));
    }
    default void injectComponent() {
        // Each call builds a new ChargeComponent from the app component and a ChargeViewModule
        // wrapping this view, then passes it to the overload below; that overload is empty by
        // default, so nothing is injected unless an implementer overrides it.
        ChargeComponent chargeComponent = DaggerChargeComponent.builder().appComponent(getAppComponent())
                .chargeViewModule(new ChargeViewModule(this)).build();
        injectComponent(chargeComponent);
    }
    default void injectComponent(ChargeComponent chargeComponent) {
    }

    AppComponent getAppComponent();

    Activity getActivity();

    @Override
    default void showLoading() {
        showProgress();
    }
    @Override
    default void showLoading(CharSequence msg) {
        // A null msg throws here, because toString is called on it directly.
        showProgress(msg.toString());
    }
    @Override
    default void hideLoading() {
        hideProgress();
    }

    void showProgress();

    void showProgress(String msg);

    void hideProgress();
}
