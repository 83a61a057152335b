// Stand-in for the secure SDK's SSUtils (its secure key-value store): values kept in memory by store name and key;
// the SDK's text table (getText, getStringByIndex) is not here and gives null.
package com.obteria.securesdk.core;

import java.util.HashMap;
import java.util.Map;

public final class SSUtils {

    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();

    private SSUtils() {
    }

    private static synchronized Map<String, Object> store(String name) {
        return STORES.computeIfAbsent(name, k -> new HashMap<>());
    }

    private static Object get(String name, String key, Object defaultValue) {
        Object value = store(name).get(key);
        return value == null ? defaultValue : value;
    }

    public static long getLong(String name, String key, long defaultValue) {
        return (Long) get(name, key, defaultValue);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return (Integer) get(name, key, defaultValue);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return (Boolean) get(name, key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        return (String) get(name, key, defaultValue);
    }

    public static void putLong(String name, String key, Long value) {
        store(name).put(key, value);
    }

    public static void putInt(String name, String key, int value) {
        store(name).put(key, value);
    }

    public static void putBoolean(String name, String key, boolean value) {
        store(name).put(key, value);
    }

    public static void putString(String name, String key, String value) {
        store(name).put(key, value);
    }

    public static void remove(String name, String key) {
        store(name).remove(key);
    }

    public static String getText(int code) {
        return null;
    }

    public static String getStringByIndex(String name, String key, int index) {
        return null;
    }
}
