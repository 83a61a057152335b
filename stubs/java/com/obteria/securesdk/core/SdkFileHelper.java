// Stand-in for the secure SDK's SdkFileHelper: logging and file writing as plain Android/Java calls; its decoding and
// decryption are hidden in the SDK and give empty bytes here.
package com.obteria.securesdk.core;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Key;

public final class SdkFileHelper {

    private SdkFileHelper() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static byte[] decode(String encoded) {
        return new byte[0];
    }

    public static byte[] decrypt(byte[] data, Key key) {
        return new byte[0];
    }

    public static byte[] toBytes(String data) {
        return data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
    }

    public static void release(String data) {
    }

    public static void writeFile(String path, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}
