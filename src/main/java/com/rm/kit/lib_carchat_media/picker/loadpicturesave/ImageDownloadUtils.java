package com.rm.kit.lib_carchat_media.picker.loadpicturesave;

public class ImageDownloadUtils {
}
