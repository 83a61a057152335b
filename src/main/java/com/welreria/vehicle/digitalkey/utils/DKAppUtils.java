package com.welreria.vehicle.digitalkey.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.welreria.vehicle.digitalkey.DKSDK;
import com.renveto.key.utils.AppGlobals;

/**
 * 应用信息：Application、应用名、版本名、当前页面
 */
public final class DKAppUtils {

    private DKAppUtils() {
    }

    public static Application getApp() {
        Context context = DKSDK.get().getContext();
        return context instanceof Application ? (Application) context : AppGlobals.INSTANCE.get();
    }

    public static Context getAppContext() {
        return getApp().getApplicationContext();
    }

    public static String getAppName() {
        return String.valueOf(getApp().getApplicationInfo().loadLabel(getApp().getPackageManager()));
    }

    public static String getAppVersionName() {
        try {
            PackageInfo info = getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
