package com.valtafen.etclibrary.constant;

/**
 * 账单查询的参数：消费类型、渠道与环境
 */
public final class AppSdkConstants {

    /** 会话中的用户信息 */
    public static final String USER_INFO_KEY = "user_info";
    /** 鹰眼（停车）类型 */
    public static final String EAGLE_EYE_TYPE_CODE = "3";

    private AppSdkConstants() {
    }

    public static String getTollServiceType() {
        return "1";
    }

    public static String getParkingServiceType() {
        return "2";
    }

    public static String getOtherServiceType() {
        return "4";
    }

    public static String getChannelId() {
        return AppConstants.getChannelId();
    }

    public static String getEnvironment() {
        return "";
    }
}
