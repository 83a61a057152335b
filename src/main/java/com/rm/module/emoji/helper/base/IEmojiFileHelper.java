package com.rm.module.emoji.helper.base;

import android.graphics.drawable.Drawable;

/**
 * 表情文件的读取：按描述取 gif、静态图、表情的路径或图片
 */
public interface IEmojiFileHelper {
    String getGifPath(String desc);

    String getStaticGifPath(String desc);

    String getEmojiPath(String desc);

    Drawable getDrawable(String desc);
}
