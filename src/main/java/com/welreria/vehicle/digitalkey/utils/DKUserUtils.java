package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.digitalkey.DKSDK;
import com.welreria.vehicle.digitalkey.DKUserInfoSource;

/**
 * 宿主提供的当前用户信息
 */
public final class DKUserUtils {

    private DKUserUtils() {
    }

    private static DKUserInfoSource source() {
        return DKSDK.get().getUserInfoSource();
    }

    public static String obtainUserId() {
        return source() == null ? "" : source().provideCurrentUserId();
    }

    public static String obtainUserToken() {
        return source() == null ? "" : source().provideCurrentUserToken();
    }

    public static String obtainSelectVin() {
        return source() == null ? "" : source().provideCurrentUserSelectVin();
    }

    public static boolean hasAgreePrivacy() {
        return source() != null && source().hasAgreePrivacy();
    }
}
