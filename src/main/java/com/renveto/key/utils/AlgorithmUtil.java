/*
 * Derives a 4-byte value from an identifier string and turns it, XORed with another byte array,
 * into a six-digit pairing number. Hashing is not done here but through SecureCallDispatcher, with
 * one call id per sha256 overload.
 */
package com.renveto.key.utils;

import com.security.inner.enhance.SecureCallDispatcher;
import com.renveto.key.log.HiLog;

import java.util.Arrays;

import saic.apache.commons.codec.binary.Hex;

public class AlgorithmUtil {
    private static final String stringPool = "U0hBLTI1Ng==~VVRGLTg=~";

    public AlgorithmUtil() {
    }

    /**
     * 生成df
     */
    public static byte[] generateDF(String did) {
        // The string is reversed first, then hashed as text, and that digest is hashed again as
        // bytes.
        byte[] bytesSHA256 = AlgorithmUtil.sha256(
                AlgorithmUtil.sha256(new StringBuffer(did).reverse().toString()));

        // Only the first 4 digest bytes are kept.
        byte[] df = new byte[4];
        System.arraycopy(bytesSHA256, 0, df, 0, 4);
        return df;
    }

    /**
     * 生成配对码
     */
    public static int generatePairCode(byte[] agi, byte[] df) {
        // df is reused cyclically along agi, so bytes past df's length wrap around to its start.
        byte[] bytesXor = xorByteArray(agi, df);

        // 取出后3个字节
        byte[] bytesReqPinCode = Arrays.copyOfRange(bytesXor, 1, 4);
        String strReqPinCode = Hex.encodeHexString(bytesReqPinCode);

        // 取值后6位
        Integer intReqPinCode = Integer.parseInt(strReqPinCode, 16);
        // Three bytes give 0 to 16777215, and the modulo cuts this to 0..999999; for bytes 0F 42
        // 40 the value 1000000 becomes 0.
        intReqPinCode %= 1000000;

        // 可能6位的第一位为0,配对码实际位数不足6位
        if (intReqPinCode < 100000) {
            // Keeps the result in 100000..999999, so the 0 above is returned as 100000.
            intReqPinCode += 100000;
        }

        return intReqPinCode;
    }

    /**
     * @desc:异或计算
     */
    private static byte[] xorByteArray(byte[] src, byte[] key) {
        byte[] dst = new byte[src.length];

        for (int i = 0; i < src.length; i++) {
            // An empty key makes the modulo divide by zero and throw ArithmeticException.
            dst[i] = (byte) (src[i] ^ key[i % key.length]);
        }

        return dst;
    }

    public static int getHeight4(byte temp) {
        // Masking before the shift keeps negative bytes from sign-extending, so the result is
        // always 0..15.
        return (temp & 0xf0) >> 4;
    }

    public static int getLow4(byte temp) {
        return temp & 0x0f;
    }

    /**
     * @return 数组
     * @Desc sha256
     */
    public static byte[] sha256(String bytesRawText) {
        return (byte[]) SecureCallDispatcher.call(0x300000D, bytesRawText);
    }
    public static byte[] sha256(byte[] bytesRawText) {
        return (byte[]) SecureCallDispatcher.call(0x300000E, new Object[]{bytesRawText});
    }
}
