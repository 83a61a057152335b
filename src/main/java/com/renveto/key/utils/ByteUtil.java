/*
 * Stateless byte helpers that move between bytes, hex text, bit strings and ints. The int readers
 * are little-endian except bytesToInt2, which is big-endian. int2byte writes two bytes low byte
 * first, the same order byteToInt reads back, so the two round-trip any value from 0 to 65535.
 */
package com.renveto.key.utils;

import java.util.Locale;

/**
 * description :byte 操作类
 */
public class ByteUtil {
    public ByteUtil() {
    }

    /**
     * @Desc byte数组转 16进制字符串
     */
    public static String bytes2HexStr(byte[] b) {
        StringBuilder r = new StringBuilder();
        // Null or empty input gives an empty string, not an exception.
        if (b == null || b.length <= 0) return "";

        char[] array = new char[2];
        for (int i = 0; i < b.length; i++) {
            // The byte is sign-extended to an int before the shift, and the 0x0f mask keeps just
            // the high nibble.
            array[0] = Character.forDigit((b[i] >>> 4) & 0x0f, 16);
            array[1] = Character.forDigit(b[i] & 0x0f, 16);
            r.append(array);
        }

        return r.toString().toUpperCase(Locale.ROOT);
    }

    /**
     * @Desc 10进制转 16进制字符串
     */
    public static String decimal2fitHex(long decimal) {
        String hex = Long.toHexString(decimal).toUpperCase(Locale.ROOT);
        // Pads to an even digit count so the text splits into whole bytes: 255 gives "FF", and 256
        // gives "100", which becomes "0100".
        if (hex.length() % 2 != 0) {
            return "0" + hex;
        } else {
            return hex.toUpperCase(Locale.ROOT);
        }
    }

    /**
     * @Desc 十六进制字符串转换为byte数组
     */
    public static byte[] hexStr2bytes(String hexStr) {
        // An odd trailing character is ignored, and null input throws NullPointerException.
        int len = hexStr.length() / 2;
        byte[] array = new byte[len];
        char[] bytes = hexStr.toUpperCase(Locale.ROOT).toCharArray();
        for (int i = 0; i < len; i++) {
            array[i] = (byte) (hexChar2byte(bytes[i * 2]) << 4 | hexChar2byte(bytes[i * 2 + 1]));
        }
        return array;
    }

    /**
     * @Desc 十六进制字符转换为byte
     */
    private static int hexChar2byte(char hexChar) {
        switch (hexChar) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'A':
            case 'a':
                return 10;
            case 'B':
            case 'b':
                return 11;
            case 'C':
            case 'c':
                return 12;
            case 'D':
            case 'd':
                return 13;
            case 'E':
            case 'e':
                return 14;
            case 'F':
            case 'f':
                return 15;
            default:
                // Any non-hex character yields -1, which callers do not check.
                return -1;
        }

    }

    /**
     * @return 将字节转为整形
     */
    public static int bytesToInt(byte[] bytes, int position) {
        // Little-endian: bytes 01 00 00 00 give 1, and position through position + 3 must lie
        // inside the array.
        int b3 = (bytes[position] & 0xff) |
                (bytes[position + 1] & 0xff) << 8 |
                (bytes[position + 2] & 0xff) << 16 |
                (bytes[position + 3] & 0xff) << 24;
        return b3;
    }

    /**
     * @return 把字节转为整形（高字节在前）
     */
    public static int bytesToInt2(byte[] bytes, int position) {
        // Big-endian: bytes 00 00 00 01 give 1, with the same bounds rule as bytesToInt.
        int b3 = (bytes[position] & 0xff) << 24 |
                (bytes[position + 1] & 0xff) << 16 |
                (bytes[position + 2] & 0xff) << 8 |
                (bytes[position + 3] & 0xff);
        return b3;
    }

    /**
     * @return byte 转为 二进制字符串
     */
    public static String byteToBit(byte b) {
        // Always eight characters, highest bit first; -1 gives "11111111" and 5 gives "00000101".
        return "" + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1) + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1) + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1) + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    /**
     * @return 将二进制转换为byte
     */
    public static byte BitToByte(String byteStr) {
        int re, len;
        if (null == byteStr) {
            return 0;
        }
        len = byteStr.length();
        // Null input or a length other than 4 or 8 returns 0, the same as a real zero pattern.
        if (len != 4 && len != 8) {
            return 0;
        }
        if (len == 8) {// 8 bit处理
            if (byteStr.charAt(0) == '0') {// 正数
                re = Integer.parseInt(byteStr, 2);
            } else {// 负数
                // A leading 1 in eight bits is read as two's complement: "10000000" parses as 128
                // and becomes -128.
                re = Integer.parseInt(byteStr, 2) - 256;
            }
        } else {//4 bit处理
            // Four bits always give 0..15; characters other than 0 and 1 make parseInt throw
            // NumberFormatException.
            re = Integer.parseInt(byteStr, 2);
        }
        return (byte) re;
    }

    /**
     * @return byte 拆成8个位，高位在前
     */
    public static byte[] getBooleanArray(byte b) {
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // The lowest bit goes to the last slot, so index 0 ends up with the highest bit; sign
            // extension from the shift never reaches the eight bits taken.
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }

    /**
     * @return 把byte转为hex
     */
    public static String byteToHex(byte b) {
        // The mask keeps negative bytes from printing as eight digits, so -1 gives "FF".
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        return hex.toUpperCase(Locale.ROOT);
    }

    /**
     * @desc:异或计算
     */
    private static byte[] xorByteArray(byte[] src, byte[] key) {
        byte[] dst = new byte[src.length];

        for (int i = 0; i < src.length; i++) {
            dst[i] = (byte) (src[i] ^ key[i % key.length]);
        }

        return dst;
    }

    /**
     * @return bytes to Integer
     */
    public static int byteToInt(byte b, byte b1) {
        // The top two bytes stay zero and b is the low byte, so 0x34 and 0x12 give 0x1234.
        byte[] buf = new byte[4];
        buf[0] = b;
        buf[1] = b1;
        return ByteUtil.bytesToInt(buf, 0);
    }

    /**
     * @Desc 把整数转成2个字节的byte数组，先取的是低字节
     */
    public static byte[] int2byte(int n) {
        byte[] buffer = new byte[2];
        // Bits above 16 are dropped: 0x1234 becomes {0x34, 0x12}, and 0x11234 gives the same
        // result.
        buffer[0] = (byte) (n & 0xff);          //低字节
        buffer[1] = (byte) ((n >> 8) & 0xff);     //高字节

        return buffer;
    }

}
