package com.obnonex.carcontrol.home.utils;

/**
 * 云钥匙查询的请求码：应用创建、回到前台、启动时重新查询（车控页的请求码见 {@link VehicleDKUtils}）
 */
public final class Request {

    public static final int QUERY_INFO_ON_APP_CREATE = 102;
    public static final int QUERY_INFO_ON_APP_RESUME = 103;
    public static final int QUERY_INFO_ON_APP_START = 104;

    private Request() {
    }
}
