package com.valtafen.etclibrary.utilcode.util;

import android.os.Environment;

/**
 * 图片的存放目录
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** 外部图片目录 */
    public static String getExternalPicturesPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /** 压缩后图片目录 */
    public static String getCompressedPicturesPath() {
        return getExternalPicturesPath();
    }
}
