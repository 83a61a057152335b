package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * 读取相册中的图片
 */
public class LoaderPhotoStrategy {

    public Uri getUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    public String[] getProjection() {
        return new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
    }

    public String getSelection() {
        return null;
    }

    public String getSortOrder() {
        return MediaStore.Images.Media.DATE_ADDED + " DESC";
    }
}
