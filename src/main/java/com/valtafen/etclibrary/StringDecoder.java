package com.valtafen.etclibrary;

/**
 * 隐藏字符串的取值入口（原为加密字符串表）。
 * Stand-in for the hidden string table: nothing is decoded, every call returns a plain empty string.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return "";
    }
}
