/*
 * Shared view callbacks that presenters use to show or hide a loading dialog and to show toast
 * messages.
 */
package com.rm.module.vehicle.tts.base.mvp;

public interface BaseView {

    /** 展示loading弹窗 */
    void showLoadingWithMessage(String msg);

    /** 隐藏loading弹窗 */
    void hideLoading();

    void showToastMessage(String message);
}
