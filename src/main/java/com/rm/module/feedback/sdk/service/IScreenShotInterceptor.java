package com.rm.module.feedback.sdk.service;

import android.app.Activity;

/**
 * Instances are registered through IScreenShotInterceptorManager.addInterceptor, one activity
 * checked per call.
 */
public interface IScreenShotInterceptor {
    /**
     * 是否拦截截屏事件
     * @param activity
     * @return  true 拦截  false 不拦截
     */
    boolean isInterceptScreenShot(Activity activity);
}
