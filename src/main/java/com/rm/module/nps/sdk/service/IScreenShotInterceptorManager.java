/*
 * Accepts IScreenShotInterceptor instances for registration; how they are stored is left to
 * implementers.
 */
package com.rm.module.nps.sdk.service;

public interface IScreenShotInterceptorManager {

    void addInterceptor(IScreenShotInterceptor interceptor);
}
