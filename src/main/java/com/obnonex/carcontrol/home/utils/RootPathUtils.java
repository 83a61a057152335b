package com.obnonex.carcontrol.home.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 路径工具
 */

public class RootPathUtils {

    public RootPathUtils() {
    }

    /**
     * 获取/sdcard/Android/data/包名/cache/
     * 如果没有sdcard，则返回/data/data/包名/cache/
     */
    public static String getCacheRootPath(Context context) {
        // External cache is used only when it exists, storage is mounted and reports free space.
        // Otherwise the internal cache directory is returned.
        if (context.getExternalCacheDir() != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().getFreeSpace() > 0) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else {
            return context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 获取/storage/ sdcard/Android/data/包名/files/
     * 如果没有sdcard，则返回/data/data/包名/files/
     */
    public static String getFileRootPath(Context context) {
        if (context.getExternalFilesDir(null) != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().getFreeSpace() > 0) {
            return context.getExternalFilesDir("").getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    public static String getDownloadPath() {
        // Returns the external storage root directly, without the mounted check the other methods
        // apply.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 通过文件URL获取文件名
     */
    public static String getFileNameByUrl(int index, String url) {
        // The text after the last dot is kept as the extension: index 3 with "a/b.png" gives
        // "3.png". If the last path segment has no dot, that segment follows "3.".
        int lastDotIndex = Math.max(url.lastIndexOf("."), url.lastIndexOf("/"));
        String substring = url.substring(lastDotIndex + 1);
        return index + "." + substring;
    }
}
