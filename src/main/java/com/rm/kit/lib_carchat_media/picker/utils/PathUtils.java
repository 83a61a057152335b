package com.rm.kit.lib_carchat_media.picker.utils;

public class PathUtils {
}
