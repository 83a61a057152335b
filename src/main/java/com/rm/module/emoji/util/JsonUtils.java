package com.rm.module.emoji.util;

import com.google.gson.Gson;
import com.rm.module.emoji.entity.EmojiResponse;

/**
 * 表情配置 json 解析
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static EmojiResponse parseJsonData(String json) {
        return new Gson().fromJson(json, EmojiResponse.class);
    }

    public static EmojiResponse parseRWJsonData(String json) {
        return new Gson().fromJson(json, EmojiResponse.class);
    }
}
