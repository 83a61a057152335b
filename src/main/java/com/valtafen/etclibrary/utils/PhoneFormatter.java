package com.valtafen.etclibrary.utils;

/**
 * 手机号显示：分段、隐去中间四位
 */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    /** 138 0000 0000 */
    public static String format(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** 138****0000 */
    public static String mask(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
