package com.obnonex.common.mvp;

/**
 * Only destroy must be implemented; onSubscribe has a default body.
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * 订阅
     *
     * @param view 当前View
     */
    default void onSubscribe(V view) {
    }
    ;

    /**
     * 取消订阅
     */
    void destroy();
}
