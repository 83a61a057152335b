package com.welreria.vehicle.digitalkey.utils;

import java.io.File;

/**
 * 应用的文件目录
 */
public final class DKPathUtils {

    private DKPathUtils() {
    }

    public static String getInternalAppFilesPath() {
        return DKAppUtils.getApp().getFilesDir().getAbsolutePath();
    }

    public static String getExternalAppFilesPath() {
        File dir = DKAppUtils.getApp().getExternalFilesDir(null);
        return dir == null ? getInternalAppFilesPath() : dir.getAbsolutePath();
    }
}
