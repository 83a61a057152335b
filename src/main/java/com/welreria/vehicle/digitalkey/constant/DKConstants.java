package com.welreria.vehicle.digitalkey.constant;

/**
 * 数字钥匙的超时设置（毫秒）
 */
public final class DKConstants {

    private DKConstants() {
    }

    /** 单次查询的超时 */
    public static final long DK_SINGLE_QUERY_TIMEOUT = 5000L;
    /** 前台连接蓝牙的超时 */
    public static final long DK_FRONT_CONNECT_BLE_TIMEOUT = 30000L;
}
