/*
 * Declares a routed provider that checks whether a splash ad is valid, using a flag and a context,
 * and requests the ad and icon.
 */
package com.welreria.mgbase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SplashAdProvider extends IProvider {

    boolean isAdValidWithNavigation(boolean postFlag, Context context);

    void reqAdAndIcon();
}
