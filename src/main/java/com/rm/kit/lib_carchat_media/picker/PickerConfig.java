package com.rm.kit.lib_carchat_media.picker;

/**
 * 相册选择的模式
 */
public interface PickerConfig {
    int MODE_SINGLE_PIC = 1;
    int MODE_MULTI_PIC = 2;
}
