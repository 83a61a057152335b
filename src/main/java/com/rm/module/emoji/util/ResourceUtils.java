package com.rm.module.emoji.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 里的文本
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 读不到时返回 null；charset 为空时用 UTF-8
     */
    public static String readAssets2String(Context context, String path, String charset) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset == null ? "UTF-8" : charset);
        } catch (IOException e) {
            return null;
        }
    }
}
