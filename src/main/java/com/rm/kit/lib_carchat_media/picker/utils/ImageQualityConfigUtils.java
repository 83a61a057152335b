package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 按屏宽和画质参数（width-percent、quality）拼出缩略图地址
 */
public final class ImageQualityConfigUtils {

    private ImageQualityConfigUtils() {
    }

    public static String configPicUrl(Context context, String url, int screenWidth) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        String percent = SharePreferenceUtils.readString(context, "width-percent");
        String quality = SharePreferenceUtils.readString(context, "quality");
        int width = screenWidth;
        if (!TextUtils.isEmpty(percent)) {
            try {
                width = (int) (screenWidth * Float.parseFloat(percent));
            } catch (NumberFormatException ignored) {
                width = screenWidth;
            }
        }
        StringBuilder sb = new StringBuilder(url).append("?x-oss-process=image/resize,w_").append(width);
        if (!TextUtils.isEmpty(quality)) {
            sb.append("/quality,q_").append(quality);
        }
        return sb.toString();
    }
}
