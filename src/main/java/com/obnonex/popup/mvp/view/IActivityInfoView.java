/*
 * Contract for a view that displays the global activity popup.
 */
package com.obnonex.popup.mvp.view;

public interface IActivityInfoView {
    /**
     * 展示全局元活动弹框
     */
    void showActivityInfoView();
}
