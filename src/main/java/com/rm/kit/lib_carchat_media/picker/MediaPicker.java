package com.rm.kit.lib_carchat_media.picker;

import android.app.Activity;
import android.os.Bundle;

import com.welreria.mgbase.util.RouterManager;

/**
 * 打开相册选择图片，结果以 "select_result"（ArrayList&lt;Media&gt;）返回
 */
public final class MediaPicker {

    private static final MediaPicker INSTANCE = new MediaPicker();

    private int mSelectMode = PickerConfig.MODE_MULTI_PIC;
    private boolean mShowCamera;
    private int mMaxCount = 9;
    private int mGridSize = 3;
    private int mQuality = 100;

    private MediaPicker() {
    }

    public static MediaPicker getInstance() {
        return INSTANCE;
    }

    public MediaPicker setSelectMode(int mode) {
        mSelectMode = mode;
        return this;
    }

    public MediaPicker setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public MediaPicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public MediaPicker setGridSize(int gridSize) {
        mGridSize = gridSize;
        return this;
    }

    public MediaPicker setQuality(int quality) {
        mQuality = quality;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        // 选择页只认 select_mode 100/101/102 与 FROM_KEY_PICK_MAX：单选即最多一张
        bundle.putInt("select_mode", mSelectMode == PickerConfig.MODE_SINGLE_PIC || mSelectMode == PickerConfig.MODE_MULTI_PIC
                ? PickerConfig.PICKER_IMAGE : mSelectMode);
        bundle.putBoolean("show_camera", mShowCamera);
        bundle.putInt("FROM_KEY_PICK_MAX", mSelectMode == PickerConfig.MODE_SINGLE_PIC ? 1 : mMaxCount);
        bundle.putInt("grid_size", mGridSize);
        bundle.putInt("quality", mQuality);
        RouterManager.navigationForResult(activity, "/rm_widget_media/album/pick", requestCode, bundle);
    }
}
