package com.coralline.sea01100;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Everisk SDK's internal URL list (com.coralline.sea01100): the report and plugin URLs with their expiry. */
public class UrlRegistry {

    static final Map<String, Integer> EVERISK_URLS = new LinkedHashMap<>();
    static final Map<String, Integer> PLUGIN_URLS = new LinkedHashMap<>();

    public static synchronized void addEveriskUrl(String url, int expire) {
        EVERISK_URLS.put(url, expire);
    }

    public static synchronized void addPluginUrl(String url, int expire) {
        PLUGIN_URLS.put(url, expire);
    }
}
