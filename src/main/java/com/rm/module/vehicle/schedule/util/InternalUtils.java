/*
 * Builds storage keys that are specific to the signed-in user.
 */
package com.rm.module.vehicle.schedule.util;

import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.security.inner.enhance.x;

public final class InternalUtils {

    private static final String encodedKeySalt = "~MA==~TUQ1~";

    private InternalUtils() {
    }

    /**
     * Appends md5 of the mobile value from the SDK's params supplier to key, so each user gets a
     * different key for the same name.
     */
    public static String getUserSPKey(String key) {
        return key + md5(CarControlBMSDK.getInstance().getParamsSupplier().supplyMobile());
    }

    // Body is dispatched through the protection layer.
    private static String md5(String text) {
        return (String) x.l(201326610, text);
    }
}
