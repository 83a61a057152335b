package com.valtafen.etclibrary.utilcode.util;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public final class JsonUtils2 {

    private static final Gson GSON = new Gson();

    private JsonUtils2() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
