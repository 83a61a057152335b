package com.obnonex.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtils() {
    }

    public static boolean isNull(String str) {
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNullOrEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isPhoneNum(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static String getString(int resId) {
        return UIUtils.getString(resId);
    }

    /**
     * 点赞数：一万以上显示为 x.xw
     */
    public static String formatPraiseNum(long num) {
        if (num >= 10000) {
            return String.format(java.util.Locale.CHINA, "%.1fw", num / 10000f);
        }
        return String.valueOf(num);
    }
}
