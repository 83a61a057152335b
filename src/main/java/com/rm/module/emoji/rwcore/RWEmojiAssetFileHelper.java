package com.rm.module.emoji.rwcore;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.entity.EmojiResponse;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;
import com.rm.module.emoji.util.JsonUtils;
import com.rm.module.emoji.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 说明：这个类主要用来获取内置存储下的表情
 * 换言之，如果是这个类，表情就存在本模块的assets之中
 */
public class RWEmojiAssetFileHelper implements IEmojiFileHelper {

    private static final String ASSETS_JSON_PATH = "emoji/config/rw_emoji.json";
    private static final String ASSETS_VERSION_PATH = "emoji/config/rwversion";

    private EmojiDataHelper mHelper;

    //文本前面标识
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";

    public RWEmojiAssetFileHelper(EmojiDataHelper mHelper) {
        this.mHelper = mHelper;
    }


    /***
     * 获取 rw_emoji.json 版本号
     */
    public int getVersion() {
        // The whole text must parse as an int: "12" gives 12, while an empty, missing or
        // non-numeric file gives -1.
        String versionFromAssets = ResourceUtils.readAssets2String(RWEmojiClient.getInstance().getContext(), ASSETS_VERSION_PATH, null);
        if (!TextUtils.isEmpty(versionFromAssets)) {
            try {
                int version = Integer.parseInt(versionFromAssets);
                return version;
            } catch (NumberFormatException e) {
            }
        }
        return -1;
    }


    /**
     * 读取assets/rw_emoji.json 的表情
     */
    public List<DataBean> readAssets() {
        // Returns null, not an empty list, when the file is empty or the parser returns null, so
        // callers must check for null.
        String json = ResourceUtils.readAssets2String(RWEmojiClient.getInstance().getContext(), ASSETS_JSON_PATH, null);
        if (!TextUtils.isEmpty(json)) {
            EmojiResponse response = JsonUtils.parseRWJsonData(json);
            if (response != null) {
                return response.getData();
            }
        }
        return null;
    }


    @Override
    public String getGifPath(String name) {
        EmojiBean gifBean = mHelper.getGifBean(name);
        if (gifBean == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsGif(gifBean.getName());
    }

    /**
     * The still image is looked up through the same gif bean: the png beside the gif, with the
     * same base name, as in RWEmojiSdFileHelper.
     */
    @Override
    public String getStaticGifPath(String name) {
        EmojiBean gifBean = mHelper.getGifBean(name);
        if (gifBean == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsPng(gifBean.getName() + ".png");
    }

    @Override
    public String getEmojiPath(String name) {
        EmojiBean emojiBean = mHelper.getEmojiBean(name);
        if (emojiBean == null) {
            return null;
        }
        // Unlike gif names, emoji bean names must already include their extension, because
        // getAssetsPng appends nothing.
        return ASSET_FILE_PREFIX + getAssetsPng(emojiBean.getName());
    }

    @Override
    public Drawable getDrawable(String name) {
        EmojiBean emojiBean = mHelper.getEmojiBean(name);
        if (emojiBean != null) {
            String emojiName = emojiBean.getName();
            try {
                InputStream inputStream = RWEmojiClient.getInstance().getContext().getAssets().open(getAssetsPng(emojiName));
                try {
                    Drawable drawable = Drawable.createFromStream(inputStream, emojiName);
                    return drawable;
                } finally {
                    // The stream is closed whether or not decoding succeeds; an IOException from
                    // open or close is printed and the method returns null.
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getAssetsGif(String name) {
        return "emoji/rwimage/" + name + ".gif";
    }

    /**
     * Adds no extension despite its name; each caller supplies the full file name.
     */
    private static String getAssetsPng(String name) {
        return "emoji/rwimage/" + name;
    }
}
