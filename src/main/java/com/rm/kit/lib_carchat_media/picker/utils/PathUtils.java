package com.rm.kit.lib_carchat_media.picker.utils;

import android.os.Environment;

/**
 * 公共下载目录
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getExternalDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
