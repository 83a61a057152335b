package com.obnonex.lib.picker.ui;

import com.obnonex.lib.picker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览传入的图片（extra_image_items）；extra_delete 为 false 时不能删除
 */
public class ImagePreviewDelActivity extends ImagePreviewActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<ImageItem> loadImages() {
        ArrayList<ImageItem> list = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    protected boolean canDelete() {
        return getIntent().getBooleanExtra("extra_delete", true);
    }
}
