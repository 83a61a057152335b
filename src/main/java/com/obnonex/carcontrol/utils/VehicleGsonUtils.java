package com.obnonex.carcontrol.utils;

import com.google.gson.Gson;

/**
 * 车控 JSON 解析
 */
public final class VehicleGsonUtils {

    private static final Gson GSON = new Gson();

    private VehicleGsonUtils() {
    }

    public static <T> T json2Obj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
