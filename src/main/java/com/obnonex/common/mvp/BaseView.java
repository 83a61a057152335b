package com.obnonex.common.mvp;

/**
 * 基础View
 */
public interface BaseView {

    /**
     * Every method here has a default body, so a view implements only the feedback it actually
     * shows.
     */
    default void showMessage(String message) {
    }

    default void onError(String errorMessage) {
    }

    /**
     * 显示加载框
     *
     * @see #hideLoading
     */
    default void showLoading() {
    }

    /**
     * 显示加载框
     *
     * @see #hideLoading
     */
    default void showLoading(CharSequence loadingTxt) {
    }

    /**
     * 隐藏加载
     *
     * @see #showLoading
     */
    default void hideLoading() {
    }

}
