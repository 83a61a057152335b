/*
 * Static helpers for unsigned byte handling: turning a byte into 0..255, printing a byte array as
 * two-digit lowercase hex with a separator after every byte, and building a byte with one bit set
 * or cleared. The bit helpers count the index from the most significant bit.
 */
package com.obnonex.charge.own.util;

public class ByteBufferUtil {

    public ByteBufferUtil() {
    }

    public final static int byteToUnsignInt(byte bData) {
        // Maps the signed range back to 0..255: -1 becomes 256 + -1 = 255, -128 becomes 128, and 5
        // stays 5.
        return bData >= 0 ? bData : 256 + bData;
    }


    /**
     * 把字节数组转换成16进制字符串，每个字节后追加分隔符
     */
    public static final String printlnByteArrayToUnsignHexString(byte[] data, String splitChar) {
        // A null separator means the digits are joined with no separator; null data gives an empty
        // string instead of throwing.
        if (splitChar == null) {
            splitChar = "";
        }
        if (data == null) {
            return "";
        } else {
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                String rstString = Integer.toHexString(byteToUnsignInt(data[i]));
                // toHexString drops leading zeros, so 0x0A prints as "a"; padding gives "0a". For
                // {0x0A, -1} with ":" the result is "0a:ff:", with a trailing separator.
                if (rstString.length() == 1) {
                    rstString = "0" + rstString;
                }
                hexString.append(rstString).append(splitChar);
            }
            return hexString.toString();
        }
    }

    /**
     * 把字节数组转换成16进制字符串，每个字节后追加空格
     */
    public static final String printlnByteArrayToUnsignHexString(byte[] data) {
        if (data == null) {
            return "";
        } else {
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                String rstString = Integer.toHexString(byteToUnsignInt(data[i]));
                if (rstString.length() == 1) {
                    rstString = "0" + rstString;
                }
                // Same as the two-argument form with a fixed space, so {1, 2} gives "01 02 " with
                // a trailing space.
                hexString.append(rstString).append(" ");
            }
            return hexString.toString();
        }
    }

    /**
     * 设置指定位将其他位都置0，将这个字节转为数组后，其他位都是0，只有指定的的位是1
     */
    public static final byte createByteTrueOnIndex(int index) {
        // Index 0 is the leftmost, most significant character. Index 0 gives "10000000" = 128,
        // which casts to byte -128. Index 7 gives "00000001" = 1. An index outside 0..7 leaves
        // every bit 0, giving 0.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            if (i != index) {
                sb.append("0");
            } else {
                sb.append("1");
            }
        }
        // Eight binary digits are at most 255, which fits a short; the byte cast keeps the low 8
        // bits.
        return (byte) Short.parseShort(sb.toString(), 2);
    }

    /**
     * 设置指定位将其他位都置1，将这个字节转为数组后，其他位都是1，只有指定的的位是0
     */
    public static final byte createByteFalseOnIndex(int index) {
        // Index 0 gives "01111111" = 127. Index 7 gives "11111110" = 254, which becomes byte -2.
        // An index outside 0..7 gives 255, which becomes -1.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            if (i != index) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        return (byte) Short.parseShort(sb.toString(), 2);
    }

}
