package com.rm.module.emoji.core;

import android.content.Context;

/**
 * 表情模块的入口：持有应用 Context
 */
public class EmojiClient {

    private static final EmojiClient INSTANCE = new EmojiClient();

    private Context mContext;

    private EmojiClient() {
    }

    public static EmojiClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
