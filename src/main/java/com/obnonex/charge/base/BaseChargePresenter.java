package com.obnonex.charge.base;

import androidx.annotation.StringRes;

import com.obnonex.charge.share.manager.ChargeBasicDataManager;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import javax.inject.Inject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard2;

public abstract class BaseChargePresenter<T extends BaseChargeView> implements BasePresenter {
    protected T   view;

    @Inject
    protected ChargeBasicDataManager dataManager;

    public BaseChargePresenter(T view) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        this.view = view;
    }

    @Override
    public void onSubscribe(BaseView view) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        BasePresenter.super.onSubscribe(view);
    }

    protected void showToast(String msg) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        view.showToast(msg);
    }

    protected void showToast(@StringRes int msg) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        view.showToast(msg);
    }

    @Override
    public void destroy() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        view = null;
    }
}
