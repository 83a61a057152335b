package com.obnonex.carcontrol.utils;

import org.json.JSONObject;

/**
 * JSONObject 取值：键不存在或为 null 时返回默认值
 */
public final class JSONObjectUtils {

    private JSONObjectUtils() {
    }

    public static String optString(JSONObject object, String key) {
        return optString(object, key, null);
    }

    public static String optString(JSONObject object, String key, String defValue) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return defValue;
        }
        return object.optString(key, defValue);
    }
}
