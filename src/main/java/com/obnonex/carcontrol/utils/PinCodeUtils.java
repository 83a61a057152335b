/*
 * Derives PIN digests by chaining shaHash. encodePin hashes the PIN, puts the SMS code and
 * username in front of that result, and hashes again. encry2String takes that digest, appends x
 * and hashes, then appends y to the new result and hashes once more. The order inside each
 * concatenation matters, because changing it changes every later digest.
 */
package com.obnonex.carcontrol.utils;

import com.security.inner.enhance.SecureCallDispatcher;

public class PinCodeUtils {

    private static final String encodedConfigValue = "U0hBLTE=~";

    public PinCodeUtils() {
    }

    public static String encodePin(String pin, String username, String smsCode) {
        String shaPin = shaHash(pin);
        String encryText = smsCode + username + shaPin;
        String encry = shaHash(encryText);
        return encry;
    }

    public static String encry2String(String pin, String username, String smsCode, String x, String y) {
        String firstHash = encodePin(pin, username, smsCode);
        String secondHash = shaHash(firstHash + x);
        return "" + shaHash(secondHash + y);
    }

    private static String shaHash(final String credit) {
        // The work is delegated to SecureCallDispatcher, and its result is cast to String.
        return (String) SecureCallDispatcher.dispatch(33554432, credit);
    }

    private static String bytes2Hex(byte[] bytes) {
        StringBuilder hash = new StringBuilder();
        int len = bytes.length;

        for (int i = 0; i < len; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hash.append('0');
            }
            hash.append(hex);
        }
        return hash.toString();
    }
}
