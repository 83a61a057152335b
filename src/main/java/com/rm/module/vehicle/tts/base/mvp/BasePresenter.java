package com.rm.module.vehicle.tts.base.mvp;

/**
 * 页面的 Presenter：持有页面（View），页面销毁时解除
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
