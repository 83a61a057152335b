package com.welreria.splash.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录：优先外部存储的应用私有目录，不可用时用内部存储
 */
public class SdCardUtils {

    public static String getAppFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
