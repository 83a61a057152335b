package com.welreria.vehicle.digitalkey.utils;

import android.content.Context;

import com.welreria.vehicle.digitalkey.DKNavigationSource;
import com.welreria.vehicle.digitalkey.DKSDK;

/**
 * 跳转到宿主的页面
 */
public final class DKNavigationUtils {

    private DKNavigationUtils() {
    }

    private static DKNavigationSource source() {
        return DKSDK.get().getNavigationSource();
    }

    public static void navigationSplashActivity(Context context) {
        if (source() != null) {
            source().navigationSplashPage(context);
        }
    }

    public static void navigationLoginPage(Context context) {
        if (source() != null) {
            source().navigationLoginPage(context);
        }
    }

    public static void navigationVehicleMain(Context context) {
        navigationVehicleMain(context, null);
    }

    public static void navigationVehicleMain(Context context, String vin) {
        if (source() != null) {
            source().navigationVehicleMainPage(context, vin);
        }
    }
}
