package com.renveto.key.utils;

/**
 * 计数器自加
 */
public final class HexUtils {

    private HexUtils() {
    }

    /** 把 buf[off, off+len) 看作大端无符号数，原地加一 */
    public static void increase(byte[] buf, short off, short len) {
        for (int i = off + len - 1; i >= off; i--) {
            buf[i]++;
            if (buf[i] != 0) {
                return;
            }
        }
    }

    /** 定长十进制数字串加一，保持原长度（溢出后从 0 开始） */
    public static String increaseHex(String value) {
        int width = value.length();
        java.math.BigInteger next = new java.math.BigInteger(value).add(java.math.BigInteger.ONE);
        String s = next.toString();
        if (s.length() > width) {
            s = s.substring(s.length() - width);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }
}
