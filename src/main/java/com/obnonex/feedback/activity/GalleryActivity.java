package com.obnonex.feedback.activity;

import com.obnonex.lib.picker.ui.ImagePhotoActivity;

/**
 * 意见反馈相册选图，本次最多选 MAX_COUNT 张
 */
public class GalleryActivity extends ImagePhotoActivity {

    public static final String MAX_COUNT = "max_count";

    @Override
    protected int maxCount() {
        return getIntent().getIntExtra(MAX_COUNT, super.maxCount());
    }
}
