/*
 * Base presenter for car-control screens: it holds its view, a list of Disposables and an injected
 * CarControlApiManager. The view and apiManager are protected so subclasses can use them directly.
 * destroy() is the one teardown path: it runs the subclass hook onDestroy first, then drops the
 * view and disposes every collected subscription. Subclasses must add their subscriptions to
 * disposables for destroy() to release them.
 */
package com.obnonex.carcontrol.base.presenter;

import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.manager.CarControlApiManager;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 基础presenter
 */
public abstract class BaseCarControlPresenter<T extends BaseCarControlView> implements BasePresenter {
    protected T view;
    /**
     * Subscriptions added here are disposed in destroy(); after a destroy that disposed entries
     * this field is null.
     */
    protected List<Disposable> disposables;
    @Inject
    protected CarControlApiManager apiManager;

    protected BaseCarControlPresenter(T view) {
        this.view = view;
        disposables = new ArrayList<>();
    }

    protected void showToast(String msg) {
        view.showToast(msg);
    }

    protected void showToast(int resId) {
        view.showToast(resId);
    }

    @Override
    public void onSubscribe(BaseView view) {
        BasePresenter.super.onSubscribe(view);
    }

    public final CarControlApiManager getApiManager() {
        return apiManager;
    }

    @Override
    public final void destroy() {
        // The hook runs before view is cleared, so subclass cleanup can still reach the view.
        onDestroy();
        view = null;
        if (disposables != null && disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            // Cleared only when the list held entries; an empty list is left in place.
            disposables = null;
        }
    }

    /**
     * Like showToast, this reads view, so it is only usable before destroy() sets view to null.
     */
    public String getString(int resId) {
        return view.getString(resId);
    }

    public void onDestroy() {
    }
}
