package com.valtafen.etclibrary.utilcode.util;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public final class ad {

    private static final Gson GSON = new Gson();

    private ad() {
    }

    public static <T> T a(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
