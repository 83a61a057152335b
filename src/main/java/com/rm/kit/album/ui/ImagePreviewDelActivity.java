package com.rm.kit.album.ui;

/**
 * 预览传入的图片（extra_image_items），可删除
 */
public class ImagePreviewDelActivity extends com.obnonex.lib.picker.ui.ImagePreviewDelActivity {
}
