/*
 * Collects interceptors that decide, per activity, whether a screenshot event is intercepted.
 */
package com.rm.module.feedback.sdk.service;

public interface IScreenShotInterceptorManager {
    void addInterceptor(IScreenShotInterceptor interceptor);
}
