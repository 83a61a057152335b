/*
 * Resolves emoji and GIF descriptions to images bundled in the app's assets. The version number
 * and the emoji JSON are read from emoji/config. Image names come from lookups in the shared
 * EmojiDataHelper. Path methods return URIs with the android_asset prefix, while getDrawable opens
 * the asset directly by its relative path. Each lookup returns null when the description is not in
 * the helper's maps.
 */
package com.rm.module.emoji.helper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.entity.EmojiResponse;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;
import com.rm.module.emoji.util.JsonUtils;
import com.rm.module.emoji.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 读取assets目录
 */

public class EmojiAssetFileHelper implements IEmojiFileHelper {

    /**
     * Prepended only when a URI is returned; getAssetsGif and getAssetsPng build paths relative to
     * the assets root, which AssetManager.open needs.
     */
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";

    private static final String ASSETS_JSON_PATH = "emoji/config/emoji.json";
    private static final String ASSETS_VERSION_PATH = "emoji/config/version";

    private EmojiDataHelper mHelper;

    public EmojiAssetFileHelper(EmojiDataHelper helper) {
        mHelper = helper;
    }

    /**
     * Reads the version file as text and parses it as a decimal integer; null or empty content, or
     * text that is not a plain integer, yields -1.
     */
    public int getVersion() {
        String version = ResourceUtils.readAssets2String(EmojiClient.getInstance().getContext(), ASSETS_VERSION_PATH, null);
        if (!TextUtils.isEmpty(version)) {
            try {
                return Integer.parseInt(version);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 读取emoji json文件
     * @return dataBeanList
     */
    public List<DataBean> readAssets() {
        // Returns the parsed group list, or null when the file content is empty or the parser
        // returns null.
        String json = ResourceUtils.readAssets2String(EmojiClient.getInstance().getContext(), ASSETS_JSON_PATH, null);
        if (!TextUtils.isEmpty(json)) {
            EmojiResponse response = JsonUtils.parseJsonData(json);
            if (response != null)
                return response.getData();
        }
        return null;
    }

    @Override
    public String getGifPath(String desc) {
        EmojiBean bean = mHelper.getGifBean(desc);
        if (bean == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsGif(bean.getName());
    }

    @Override
    public String getStaticGifPath(String desc) {
        EmojiBean bean = mHelper.getGifBean(desc);
        if (bean == null) {
            return null;
        }
        // The static preview of a GIF uses the same name with the .webp image path.
        return ASSET_FILE_PREFIX + getAssetsPng(bean.getName());
    }

    @Override
    public String getEmojiPath(String desc) {
        EmojiBean emoji = mHelper.getEmojiBean(desc);
        if (emoji == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsPng(emoji.getName());
    }

    @Override
    public Drawable getDrawable(String desc) {
        EmojiBean emoji = mHelper.getEmojiBean(desc);
        if (emoji != null) {
            String name = emoji.getName();
            // try-with-resources closes the asset stream after decoding; an I/O failure is logged
            // and yields null.
            try (InputStream is = EmojiClient.getInstance().getContext().getAssets().open(getAssetsPng(name))) {
                return Drawable.createFromStream(is, name);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static String getAssetsGif(String name) {
        return "emoji/image/" +  name + ".gif";
    }

    /**
     * Builds the .webp path shared by static emoji and GIF previews.
     */
    private static String getAssetsPng(String name) {
        return "emoji/image/" +  name + ".webp";
    }
}
