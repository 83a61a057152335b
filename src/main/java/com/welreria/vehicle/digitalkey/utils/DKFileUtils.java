package com.welreria.vehicle.digitalkey.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件
 */
public final class DKFileUtils {

    private DKFileUtils() {
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
