package com.vivo.car.networking.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the vivo car-networking SDK's CarLinkSDK: the car-networking app's control version
 * (0 when the app is absent) and whether the phone supports car networking.
 */
public final class CarLinkSDK {

    private static final CarLinkSDK INSTANCE = new CarLinkSDK();
    private static final String CAR_NETWORKING_PACKAGE = "com.vivo.car.networking";

    private CarLinkSDK() {
    }

    public static CarLinkSDK getInstance() {
        return INSTANCE;
    }

    public int getCtrlSupportVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(CAR_NETWORKING_PACKAGE, 0);
            return info.applicationInfo != null && info.applicationInfo.metaData != null
                    ? info.applicationInfo.metaData.getInt("ctrl_support_version", 1) : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isSurpportCarNetWorking(Context context) {
        return getCtrlSupportVersion(context) > 0;
    }
}
