package com.coralline.sea01100;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/** Stand-in for the Everisk SDK's environment collector (com.coralline.sea01100): the device and system this runs on. */
public class EnvInfoCollector {

    public static final EnvInfoCollector instance = new EnvInfoCollector();

    public JSONObject getEnvInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("fingerprint", Build.FINGERPRINT);
            info.put("language", Locale.getDefault().toString());
            info.put("timezone", TimeZone.getDefault().getID());
        } catch (JSONException ignored) {
        }
        return info;
    }
}
