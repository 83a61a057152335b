package com.welreria.vehicle.digitalkey.utils;

import org.json.JSONObject;

/**
 * JSON 取值（空对象或缺键时用默认值）
 */
public final class DKJSONObjectUtils {

    private DKJSONObjectUtils() {
    }

    public static String optString(JSONObject json, String key, String def) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return def;
        }
        return json.optString(key, def);
    }
}
