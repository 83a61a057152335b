package com.valtafen.etclibrary.utilcode.util;

import java.io.File;

/**
 * 文件：删除、建目录
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 删除文件 */
    public static boolean delete(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /** 文件所在目录不存在时建立 */
    public static boolean createOrExistsParentDir(File file) {
        if (file == null) {
            return false;
        }
        File dir = file.getParentFile();
        return dir != null && (dir.exists() || dir.mkdirs());
    }
}
