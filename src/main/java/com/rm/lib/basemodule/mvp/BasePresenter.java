package com.rm.lib.basemodule.mvp;

/**
 * 组件化模块的基础 Presenter：页面创建后 attachView，销毁时 detachView
 */
public interface BasePresenter<V extends BaseView> {

    default void attachView(V view) {
    }

    default void detachView() {
    }
}
