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

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard2;

public interface BaseChargeView extends BaseView {
    default void showToast(String toast) {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        MGToast.showShortToast(getActivity(), toast, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, ChargeConstants.TOAST_OFFSET);
    }

    default void showToast(int toast) {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        showToast(BaseApplication.getApp().getString(toast));
    }
    default void injectComponent() {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ChargeComponent chargeComponent = DaggerChargeComponent.builder().appComponent(getAppComponent())
                .chargeViewModule(new ChargeViewModule(this)).build();
        injectComponent(chargeComponent);
    }
    default void injectComponent(ChargeComponent chargeComponent) {
        Exist.started();
    }

    AppComponent getAppComponent();

    Activity getActivity();

    @Override
    default void showLoading() {
        Exist.started();
        showProgress();
    }
    @Override
    default void showLoading(CharSequence msg) {
        Exist.started();
        showProgress(msg.toString());
    }
    @Override
    default void hideLoading() {
        Exist.started();
        hideProgress();
    }

    void showProgress();

    void showProgress(String msg);

    void hideProgress();
}
