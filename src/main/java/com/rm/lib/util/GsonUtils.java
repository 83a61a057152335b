package com.rm.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson 转换工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    private GsonUtils() {
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }

    public static String map2Json(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static String list2Json(List<?> list) {
        return GSON.toJson(list);
    }

    public static <T> T json2Obj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> json2List(String json, TypeToken<List<T>> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> List<T> json2List(String json, java.lang.reflect.Type type) {
        return GSON.fromJson(json, type);
    }

    public static HashMap<String, String> json2Map(String json) {
        return GSON.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJson(Object obj, boolean includeNulls) {
        return includeNulls ? GSON_WITH_NULLS.toJson(obj) : GSON.toJson(obj);
    }
}
