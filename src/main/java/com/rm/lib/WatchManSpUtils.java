package com.rm.lib;

import com.blankj.utilcode.util.SPUtils;

/**
 * 最近一次登录/注册使用的手机号（"watchman_sp"）
 */
public class WatchManSpUtils {
    private static final String SP_NAME = "watchman_sp";
    private static final String KEY_MOBILE = "mobile";

    public static void saveMobile(String mobile) {
        SPUtils.getInstance(SP_NAME).put(KEY_MOBILE, mobile == null ? "" : mobile);
    }

    public static String getMobile() {
        return SPUtils.getInstance(SP_NAME).getString(KEY_MOBILE, "");
    }
}
