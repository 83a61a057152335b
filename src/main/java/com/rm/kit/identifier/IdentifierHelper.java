package com.rm.kit.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * 设备标识：第一次取用时生成，之后保存在本地
 */
public class IdentifierHelper {

    private static final IdentifierHelper INSTANCE = new IdentifierHelper();
    private static final String SP_NAME = "rm_identifier";
    private static final String KEY_DEVICE_ID = "device_id";

    private String deviceId;

    private IdentifierHelper() {
    }

    public static IdentifierHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sp = Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            deviceId = sp.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        return deviceId;
    }
}
