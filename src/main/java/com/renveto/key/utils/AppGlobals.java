package com.renveto.key.utils;

import android.app.Application;

/**
 * 取当前进程的 Application
 */
public final class AppGlobals {

    public static final AppGlobals INSTANCE = new AppGlobals();

    private Application application;

    private AppGlobals() {
    }

    public Application get() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return application;
    }
}
