package com.welreria.vehicle.utils;

import com.security.inner.enhance.x;

public class EncryptionUtil {

    private static final String ENCODED_VALUE = "U0hBLTE=~";

    /**
     * 根据请求参数字符串生成签名
     *
     * @param ps      请求参数的字符串形式
     * @param secreId 加密的key  secreId
     * @param privkey 加密的key  privkey
     * @return 签名
     */
    public static String encodePassword2(String ps, String secreId, String privkey) {
        // The params string is hashed first, then hashed again with secreId and privkey in front
        // in that order. Changing that order changes every signature.
        return encodePassword(secreId + privkey + encodePassword(ps));
    }

    /**
     * 根据请求参数字符串及token生成签名
     *
     * @param ps      请求参数的字符串形式
     * @param token1  加密的key  token1
     * @param token2  加密的key  token2
     * @param secreId 加密的key  secreId
     * @param privkey 加密的key  privkey
     * @return 签名
     */
    public static String encryption2String2(String ps, String token1, String token2, String secreId, String privkey) {
        // Starts from the same inner value as encodePassword2, then adds token1 and token2 with
        // one more encodePassword round each, four rounds in all.
        return encodePassword(encodePassword(encodePassword(secreId + privkey + encodePassword(ps)) + token1) + token2);
    }

    /**
     * 将字节数组转换成16进制字符串
     *
     * @param bytes 即将转换的数据
     * @return 16进制字符串
     */
    private static String bytes2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String temp;
        for (byte aByte : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 gives "ff"
            // rather than "ffffffff".
            temp = Integer.toHexString(0xFF & aByte);
            if (temp.length() == 1) {
                //1得到一位的进行补0操作
                sb.append("0");
            }
            sb.append(temp);
        }
        return sb.toString();
    }


    /**
     * 这个方法根据字符产生加密后的字符串
     *
     * @param str 将要进行加密的字符串
     * @return 加密过的字符串
     */
    public static String encodePassword(String str) {
        // Every signing method in this class ends in this call, so changing it changes all of
        // their outputs.
        return (String) x.l(134217750, new Object[]{str});

    }

}
