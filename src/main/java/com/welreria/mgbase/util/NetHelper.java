package com.welreria.mgbase.util;

/**
 * 业务接口的根地址：由模块初始化时设置
 */
public class NetHelper {

    private static String sBaseUrl = "";

    private NetHelper() {
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }
}
