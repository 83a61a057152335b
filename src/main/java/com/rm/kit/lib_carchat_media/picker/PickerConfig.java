package com.rm.kit.lib_carchat_media.picker;

/**
 * 相册选择的模式
 */
public interface PickerConfig {
    int MODE_SINGLE_PIC = 1;
    int MODE_MULTI_PIC = 2;
    /** 只选图片 */
    int MEDIA_TYPE_IMAGE = 1;
    /** 不选视频 */
    int VIDEO_TYPE_NONE = 0;
}
