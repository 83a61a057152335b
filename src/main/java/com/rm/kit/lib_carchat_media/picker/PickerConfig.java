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

    /** 选择页 select_mode：只选图片 */
    int PICKER_IMAGE = 100;
    /** 选择页 select_mode：图片和视频 */
    int PICKER_IMAGE_VIDEO = 101;
    /** 选择页 select_mode：只选视频 */
    int PICKER_VIDEO = 102;
    /** 选择结果（ArrayList&lt;Media&gt;） */
    String EXTRA_RESULT = "select_result";
}
