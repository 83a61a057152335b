// Stand-in for the secure SDK's EncryptionNativeUtil (native encryption): not here, gives null.
package com.obteria.securesdk.core;

public final class EncryptionNativeUtil {

    private EncryptionNativeUtil() {
    }

    public static String encrypt(String data, String userName, String secret) {
        return null;
    }
}
