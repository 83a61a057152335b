package com.valtafen.etclibrary.utilcode.util;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
