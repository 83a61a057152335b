package com.rm.kit.album.ui;

import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.lib.picker.ui.ImagePhotoActivity;
import com.rm.kit.album.ImagePicker;

import java.util.ArrayList;

/**
 * 相册选图：返回已选图片与新选图片（相册的 ImageItem）
 */
public class ImageGridActivity extends ImagePhotoActivity {

    @Override
    protected ImageItem newItem() {
        return new com.rm.kit.album.bean.ImageItem();
    }

    @Override
    protected int maxCount() {
        ImagePicker picker = ImagePicker.getInstance();
        return Math.max(0, picker.getSelectLimit() - picker.getSelectedImages().size());
    }

    @Override
    protected ArrayList<ImageItem> selectedBefore() {
        return new ArrayList<>(ImagePicker.getInstance().getSelectedImages());
    }
}
