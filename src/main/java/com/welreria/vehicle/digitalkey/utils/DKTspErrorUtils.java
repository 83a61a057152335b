package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.digitalkey.DKSDK;

/**
 * 接口错误：是否为登录失效
 */
public final class DKTspErrorUtils {

    private DKTspErrorUtils() {
    }

    public static boolean hasTokenExpire(Throwable e) {
        return DKSDK.get().getUserInfoSource() != null && DKSDK.get().getUserInfoSource().isTokenException(e);
    }
}
