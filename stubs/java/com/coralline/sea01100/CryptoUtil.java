package com.coralline.sea01100;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Everisk SDK's device-id wrapping (com.coralline.sea01100). The SDK's own scheme
 * is inside its native part; here the id is kept as Base64 text, read back by {@link UdidStore}.
 */
public class CryptoUtil {

    public static String encrypt(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static String decrypt(String wrapped) {
        return new String(Base64.decode(wrapped, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
