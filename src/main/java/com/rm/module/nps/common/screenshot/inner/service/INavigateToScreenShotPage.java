/*
 * Lets a host decide screenshot navigation: whether to use a custom screenshot page, how to open
 * it, and how to open the feedback main page.
 */
package com.rm.module.nps.common.screenshot.inner.service;

/**
 * 跳转到分享页面服务
 */
public interface INavigateToScreenShotPage {


    /**
     * 是否使用自定义的截图页面
     */
    default boolean isUseCustomScreenShotPage() {
        // Defaults to false; openScreenShotPage likewise does nothing unless overridden.
        return false;
    }

    /**
     * 自定义跳转截屏图片页面的方式
     */
    default void openScreenShotPage(String pictureLocalPath) {
    }

    /**
     * 去往反馈页面的首页
     */
    void openFeedbackMainPage(String pictureLocalPath);

}
