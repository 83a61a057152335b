package com.coralline.sea01100;

import android.os.Build;
import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Stand-in for the Everisk SDK's risk collector (com.coralline.sea01100): root, emulator and debugger signs. */
public class RiskInfoCollector {

    public static final RiskInfoCollector instance = new RiskInfoCollector();

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    public JSONObject getRiskInfo() {
        JSONObject info = new JSONObject();
        try {
            boolean root = false;
            for (String path : SU_PATHS) {
                root |= new File(path).exists();
            }
            info.put("root", root);
            String fingerprint = String.valueOf(Build.FINGERPRINT);
            info.put("emulator", fingerprint.startsWith("generic") || fingerprint.contains("robolectric")
                    || String.valueOf(Build.HARDWARE).contains("goldfish") || String.valueOf(Build.HARDWARE).contains("ranchu"));
            info.put("debugger", Debug.isDebuggerConnected());
        } catch (JSONException ignored) {
        }
        return info;
    }
}
