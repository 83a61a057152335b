package com.obnonex.common.mvp;

/**
 * 用于绑定 View
 */
public interface ViewAttachAble<VIEW_TYPE> {

    /**
     * 绑定 View
     */
    void attachView(VIEW_TYPE view);

    /**
     * 解绑 View
     */
    void detachView();
}
