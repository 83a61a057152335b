package com.obnonex.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 文本取值
 */
public class JsonUtils {

    /** 文本中 key 的值是否等于 value */
    public static boolean isSuccess(String json, String key, String value) {
        try {
            return value.equals(new JSONObject(json).optString(key));
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public static JSONObject getJsonObject(String json, String key) {
        try {
            return new JSONObject(json).optJSONObject(key);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
