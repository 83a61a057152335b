package com.obnonex.lib.picker;

/**
 * 选图页面的请求码
 */
public interface RequestCodeConfig {
    /**
     * 选择图片（ImagePhotoActivity）
     */
    int RESULT_SELECT_IMAGE = 2001;
    /**
     * 裁剪图片
     */
    int RESULT_LOAD_IMAGE = 2002;
}
