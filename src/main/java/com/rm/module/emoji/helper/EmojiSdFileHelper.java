/*
 * Resolves emoji and GIF descriptions to image files in chat_emoji/image/ under the app's internal
 * files directory. File names come from lookups in the shared EmojiDataHelper. A GIF maps to a
 * .gif file with a .png preview, and a static emoji maps to a .png file. Each method returns null
 * when the description is not found, and getDrawable decodes the static emoji file found at that
 * path.
 */
package com.rm.module.emoji.helper;

import android.graphics.drawable.Drawable;

import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 读取本地文件
 */

public class EmojiSdFileHelper implements IEmojiFileHelper {

    private EmojiDataHelper mHelper;

    public EmojiSdFileHelper(EmojiDataHelper helper) {
        mHelper = helper;
    }

    @Override
    public String getGifPath(String desc) {
        EmojiBean gifBean = mHelper.getGifBean(desc);
        if (gifBean != null) {
            return getEmojiDir() + gifBean.getName() + ".gif";
        }
        return null;
    }

    @Override
    public String getStaticGifPath(String desc) {
        EmojiBean gifBean = mHelper.getGifBean(desc);
        if (gifBean != null) {
            return getEmojiDir() + gifBean.getName() + ".png";
        }
        return null;
    }

    @Override
    public String getEmojiPath(String desc) {
        EmojiBean emojiBean = mHelper.getEmojiBean(desc);
        if (emojiBean != null) {
            return getEmojiDir() + emojiBean.getName() + ".png";
        }
        return null;
    }

    @Override
    public Drawable getDrawable(String desc) {
        // Consults only the emoji map, so a GIF description gives null here.
        String emojiPath = getEmojiPath(desc);
        if (emojiPath == null) {
            return null;
        }

        Drawable d = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(emojiPath);
            // Decodes with the app resources, using the description as the source name; a missing
            // or unreadable file is caught and yields null.
            d = Drawable.createFromResourceStream(EmojiClient.getInstance().getContext().getResources(), null, fis, desc);

        } catch (IOException e) {
            d = null;
        } finally {
            // The stream is closed whether decoding succeeded or not, and close errors are
            // ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // noop
                }
            }
        }

        return d;
    }

    public String getRootDir() {
        // Joins the files directory's string form with /chat_emoji/ to form the root directory
        // path.
        return EmojiClient.getInstance().getContext().getFilesDir() + "/chat_emoji/";
    }

    public String getEmojiDir() {
        return getRootDir() + "image/";
    }
}
