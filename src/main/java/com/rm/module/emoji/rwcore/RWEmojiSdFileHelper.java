/*
 * Resolves emoji and gif names to files in the app's internal files directory, under
 * rw_emoji/rwimage/. As in the asset helper, EmojiDataHelper maps a name to a bean and the bean
 * name is joined to that directory: gifs get ".gif", their still images ".png", and emoji names
 * are used as stored. getDrawable builds on getEmojiPath and decodes that file. The paths are
 * plain file-system paths with no URL prefix.
 */
package com.rm.module.emoji.rwcore;

import android.graphics.drawable.Drawable;

import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 说明：使用SD存储方式来存
 */
public class RWEmojiSdFileHelper implements IEmojiFileHelper {

    private EmojiDataHelper mHelper;

    public RWEmojiSdFileHelper(EmojiDataHelper mHelper) {
        this.mHelper = mHelper;
    }


    @Override
    public String getGifPath(String name) {
        EmojiBean gifBean = mHelper.getGifBean(name);
        if (gifBean != null) {
            // For a bean named "smile" this gives <filesDir>/rw_emoji/rwimage/smile.gif.
            return getEmojiDir() + gifBean.getName() + ".gif";
        }
        return null;
    }

    @Override
    public String getStaticGifPath(String name) {
        EmojiBean gifBean = mHelper.getGifBean(name);
        if (gifBean != null) {
            return getEmojiDir() + gifBean.getName() + ".png";
        }
        return null;
    }

    @Override
    public String getEmojiPath(String name) {
        EmojiBean emojiBean = mHelper.getEmojiBean(name);
        if (emojiBean != null) {
            return getEmojiDir() + emojiBean.getName();
        }
        return null;
    }

    @Override
    public Drawable getDrawable(String name) {
        // Reuses getEmojiPath, so only emoji beans resolve here; gif names, and names the helper
        // doesn't know, return null.
        String emojiPath = getEmojiPath(name);
        if (emojiPath == null) {
            return null;
        }
        InputStream inputStream = null;
        Drawable drawable = null;
        try {
            // A missing file throws FileNotFoundException, an IOException, so the catch returns
            // null rather than failing.
            inputStream = new FileInputStream(emojiPath);
            drawable = Drawable.createFromResourceStream(RWEmojiClient.getInstance().getContext().getResources(), null, inputStream, name);
            return drawable;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after the return value is computed, so the stream is closed on both success and
            // failure; close errors are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * 获取表情存放根根目录
     */
    public String getRootDir() {
        // Recomputed on every call from the context's files directory, so nothing is cached.
        return RWEmojiClient.getInstance().getContext().getFilesDir() + "/rw_emoji/";
    }

    /**
     * 表情存放目录
     */
    public String getEmojiDir() {
        return getRootDir() + "rwimage/";
    }

}
