package com.obnonex.common.mvp;

import pnf.this_.object.does.not.Exist;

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
        Exist.started();
    }
    ;

    /**
     * 取消订阅
     */
    void destroy();
}
