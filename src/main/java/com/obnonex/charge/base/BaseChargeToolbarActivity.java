/*
 * Abstract toolbar activity base for charge screens, built on ToolbarNewActivity and otherwise
 * matching BaseChargeActivity. Every BaseChargeView method is overridden to call
 * BaseChargeView.super, because otherwise a same-signature method inherited from the superclass
 * would win over the interface default. getAppComponent comes from the base activity, and
 * getActivity returns this activity, so toasts raised by the interface defaults use it as their
 * context.
 */
package com.obnonex.charge.base;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.di.component.AppComponent;

public abstract class BaseChargeToolbarActivity extends ToolbarNewActivity implements BaseChargeView {
    public BaseChargeToolbarActivity() {
    }

    @Override
    public void showToast(String msg) {
        BaseChargeView.super.showToast(msg);
    }

    @Override
    public AppComponent getAppComponent() {
        return super.getAppComponent();
    }

    @Override
    public void injectComponent() {
        BaseChargeView.super.injectComponent();
    }

    @Override
    public void injectComponent(ChargeComponent chargeComponent) {
        BaseChargeView.super.injectComponent(chargeComponent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        BaseChargeView.super.showLoading();
    }

    @Override
    public void showLoading(CharSequence msg) {
        BaseChargeView.super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        BaseChargeView.super.hideLoading();
    }

    @Override
    public void onError(final String message) {
        BaseChargeView.super.onError(message);
    }

    @Override
    public void showMessage(final String message) {
        BaseChargeView.super.showMessage(message);
    }

    @Override
    public void showToast(@StringRes int msg) {
        BaseChargeView.super.showToast(msg);
    }
}
