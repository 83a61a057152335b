package com.rm.kit.lib_carchat_media.picker.data.strategy;

import android.net.Uri;
import android.provider.MediaStore;

import com.rm.kit.lib_carchat_media.picker.PickerConfig;

/**
 * 选择页读取相册：按 select_mode 读图片、图片和视频或只读视频
 */
public class LoaderPickStrategy extends LoaderPhotoStrategy {

    private final int mSelectMode;

    public LoaderPickStrategy(int selectMode) {
        mSelectMode = selectMode;
    }

    @Override
    public Uri getUri() {
        return MediaStore.Files.getContentUri("external");
    }

    @Override
    public String[] getProjection() {
        return new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MEDIA_TYPE};
    }

    @Override
    public String getSelection() {
        String type = MediaStore.Files.FileColumns.MEDIA_TYPE + "=";
        switch (mSelectMode) {
            case PickerConfig.PICKER_IMAGE_VIDEO:
                return type + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + type + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case PickerConfig.PICKER_VIDEO:
                return type + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            default:
                return type + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
    }

    @Override
    public String getSortOrder() {
        return MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
    }
}
