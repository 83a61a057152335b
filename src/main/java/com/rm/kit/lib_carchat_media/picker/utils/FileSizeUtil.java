package com.rm.kit.lib_carchat_media.picker.utils;

import java.util.Locale;

/**
 * 文件大小的显示：B、K、M
 */
public final class FileSizeUtil {

    private FileSizeUtil() {
    }

    public static String FileSizeFormat(Long size) {
        long s = size == null ? 0 : size;
        if (s < 1024) {
            return s + "B";
        }
        if (s < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", s / 1024f);
        }
        return String.format(Locale.US, "%.1fM", s / (1024f * 1024f));
    }
}
