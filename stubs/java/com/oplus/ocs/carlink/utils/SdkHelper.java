package com.oplus.ocs.carlink.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.ICallback;

/**
 * Stand-in for the OPPO CarLink SDK's SdkHelper: the company id from the app's "carlink" manifest
 * meta-data, and errors reported to the registered callback.
 */
public final class SdkHelper {

    private SdkHelper() {
    }

    public static int getCompanyId() {
        try {
            ApplicationInfo info = CarLink.getApplicationContext().getPackageManager()
                    .getApplicationInfo(CarLink.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt("carlink_company_id", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void reportError(int code, String msg) {
        Logger2.error("SdkHelper", code + " " + msg);
        ICallback callback = CarLink.getCallback();
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
