package com.obnonex.pickupcar.activity;

import com.obnonex.lib.picker.ImagePicker;
import com.rm.kit.album.ui.ImagePreviewDelActivity;

/**
 * 评价页预览已选车辆照片
 */
public class RemoveVehicleTakephotoDetailActivity extends ImagePreviewDelActivity {
    public static final String EXTRA_IMAGE_INDEX = ImagePicker.EXTRA_SELECTED_IMAGE_POSITION;
    public static final String EXTRA_IMAGE_ITEMS = ImagePicker.EXTRA_IMAGE_ITEMS;
}
