package com.obnonex.carcontrol.utils;

import com.security.inner.enhance.SecureCallDispatcher;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard2;

public class PinCodeUtils {

    private static final String encodedConfigValue = "U0hBLTE=~";

    public PinCodeUtils() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
    }

    public static String encodePin(String pin, String username, String smsCode) {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String shaPin = shaHash(pin);
        String encryText = smsCode + username + shaPin;
        String encry = shaHash(encryText);
        return encry;
    }

    public static String encry2String(String pin, String username, String smsCode, String x, String y) {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String firstHash = encodePin(pin, username, smsCode);
        String secondHash = shaHash(firstHash + x);
        return "" + shaHash(secondHash + y);
    }

    private static String shaHash(final String credit) {
        return (String) SecureCallDispatcher.dispatch(33554432, credit);
    }

    private static String bytes2Hex(byte[] bytes) {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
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
