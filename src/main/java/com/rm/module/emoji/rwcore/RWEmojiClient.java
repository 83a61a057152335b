package com.rm.module.emoji.rwcore;

import android.content.Context;

/**
 * 表情模块的入口：持有应用 Context
 */
public class RWEmojiClient {

    private static final RWEmojiClient INSTANCE = new RWEmojiClient();

    private Context mContext;

    private RWEmojiClient() {
    }

    public static RWEmojiClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
