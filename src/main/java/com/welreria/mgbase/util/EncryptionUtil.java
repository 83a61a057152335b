/*
 * Static helpers for encoding strings. A password is run through three encoding passes, with a
 * salt and then a pepper added. A content string can be AES-encrypted under a key and returned as
 * Base64 text. encodePassword is the single step that every password pass goes through.
 */
package com.welreria.mgbase.util;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.security.inner.enhance.x;

public class EncryptionUtil {
    private static final String encodedValue = "U0hBLTE=~";

    public EncryptionUtil() {
    }

    /**
     * The order is password, then the result plus salt, then that result plus pepper. Swapping
     * salt and pepper gives a different output. Because of String.valueOf and the "" prefix, a
     * null result from any pass becomes the text "null" rather than an exception.
     */
    public static String encry2String(String password, String salt, String pepper) {
        String encryPassword = encodePassword(password);
        encryPassword = encodePassword(String.valueOf(encryPassword) + salt);
        encryPassword = encodePassword(String.valueOf(encryPassword) + pepper);
        return "" + encryPassword;
    }

    /**
     * Builds lowercase hex, two characters per byte. For example, bytes {-1, 10} become "ff0a".
     */
    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;

        for (int i = 0; i < bts.length; ++i) {
            // Masking with 255 turns a negative byte into its unsigned value, so -1 gives 255 and
            // prints as "ff" instead of a sign-extended value.
            tmp = Integer.toHexString(bts[i] & 255);
            // Pads one-digit values so every byte takes two characters. For example, 10 gives "a"
            // and is written as "0a".
            if (tmp.length() == 1) {
                des = des + "0";
            }

            des = des + tmp;
        }

        return des;
    }

    public static String encryptAES(String content, String encryptKey) {
        // Uses AES in ECB mode with PKCS5 padding, passing a null IV because ECB takes none. The
        // raw key bytes are the key as given, and the ciphertext comes back already
        // Base64-encoded.
        byte[] base64Content = EncryptUtils.encryptAES2Base64(content.getBytes(), encryptKey.getBytes(), "AES/ECB/PKCS5Padding", (byte[]) null);
        char[] chars = ConvertUtils.bytes2Chars(base64Content);
        return new String(chars);
    }

    public static String encodePassword(String password) {
        // Delegates to x.l with a fixed numeric selector and casts the returned object to String.
        // A non-String return would fail here with a ClassCastException.
        String encoded = (String) x.l(117440522, new Object[]{password});
        return encoded;
    }

}
