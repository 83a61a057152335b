package com.valtafen.etclibrary;

/**
 * 隐藏字符串的取值入口（原为加密字符串表）。
 * Stand-in for the hidden string table: nothing is decoded, every call returns a plain empty string.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String resolve(String s) {
        return "";
    }

    public static String decode(String s) {
        return "";
    }

    public static String b(String s) {
        return "";
    }
}
