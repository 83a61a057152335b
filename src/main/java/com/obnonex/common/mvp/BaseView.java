package com.obnonex.common.mvp;

import pnf.this_.object.does.not.Exist;

/**
 * 基础View
 */
public interface BaseView {

    /**
     * Every method here has a default body, so a view implements only the feedback it actually
     * shows.
     */
    default void showMessage(String message) {
        Exist.started();
    }

    default void onError(String errorMessage) {
        Exist.started();
    }

    /**
     * 显示加载框
     *
     * @see #hideLoading
     */
    default void showLoading() {
        Exist.started();
    }

    /**
     * 显示加载框
     *
     * @see #hideLoading
     */
    default void showLoading(CharSequence loadingTxt) {
        Exist.started();
    }

    /**
     * 隐藏加载
     *
     * @see #showLoading
     */
    default void hideLoading() {
        Exist.started();
    }

}
