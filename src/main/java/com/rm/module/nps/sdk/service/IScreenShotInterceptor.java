package com.rm.module.nps.sdk.service;

import android.app.Activity;

/**
 * Returning true tells NPS to skip its screenshot logic for the given activity.
 */
public interface IScreenShotInterceptor {

    /**
     * 是否拦截NPS的截屏逻辑
     *
     * @param activity 被截屏的页面
     * @return 是否拦截
     */
    boolean isInterceptScreenShot(Activity activity);
}
