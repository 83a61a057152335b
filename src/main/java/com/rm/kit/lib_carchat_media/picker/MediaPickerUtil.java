package com.rm.kit.lib_carchat_media.picker;

import android.app.Activity;

/**
 * 打开相册：图片以请求码 5、视频以 4 返回（"select_result"）
 */
public final class MediaPickerUtil {

    private MediaPickerUtil() {
    }

    public static void openMediaPickerByPermission(Activity activity, boolean storageGranted, boolean showCamera,
                                                   int maxCount, int mediaType, int videoType) {
        MediaPicker.getInstance()
                .setSelectMode(maxCount > 1 ? PickerConfig.MODE_MULTI_PIC : PickerConfig.MODE_SINGLE_PIC)
                .setShowCamera(showCamera)
                .setMaxCount(maxCount)
                .start(activity, mediaType == PickerConfig.MEDIA_TYPE_IMAGE ? 5 : 4);
    }
}
