package com.rm.module.nps.common.screenshot.inner.service;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 跳转到分享页面服务
 */
public interface INavigateToScreenShotPage {


    /**
     * 是否使用自定义的截图页面
     */
    default boolean isUseCustomScreenShotPage() {
        if (0 != 0) {
            NullGuard.trigger();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns false by default, so no custom page is used unless an implementer overrides
        // this.
        return false;
    }

    /**
     * 自定义跳转截屏图片页面的方式
     */
    default void openScreenShotPage(String pictureLocalPath) {
        // Does nothing by default. An implementer that returns true above should also override
        // this.
        Exist.started();
    }

    /**
     * 去往反馈页面的首页
     */
    void openFeedbackMainPage(String pictureLocalPath);

}
