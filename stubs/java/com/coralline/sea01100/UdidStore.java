package com.coralline.sea01100;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Stand-in for the Everisk SDK's device-id store (com.coralline.sea01100): the cached id, the
 * preference values it was saved under, and the backup files RiskStubAPI writes ("/.d01" in each
 * backup folder, wrapped by {@link CryptoUtil}).
 */
public class UdidStore {

    private static final String PREFS = "everisk_udid";

    public static Context context;
    public static UUID udid;
    public static String source;

    public static void init(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** A value saved under this name, or null. */
    public static String readValue(String name) {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null);
    }

    /** The id from the first readable backup file, or null. */
    public static String readUdidFile() {
        String[] folders = {
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.d01",
                "/sdcard/app", "/sdcard/Android/data", "/sdcard/data", "/sdcard"};
        for (String folder : folders) {
            File file = new File(folder, ".d01");
            if (file.isFile()) {
                try {
                    String id = CryptoUtil.decrypt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
                    UUID.fromString(id);
                    return id;
                } catch (Exception ignored) {
                    // unreadable or not an id: try the next copy
                }
            }
        }
        return null;
    }
}
