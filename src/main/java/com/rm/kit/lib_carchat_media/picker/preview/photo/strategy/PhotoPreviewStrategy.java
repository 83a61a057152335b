package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.view.View;

import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;

/**
 * 预览页底栏：按来源显示选择数、原图大小等
 */
public interface PhotoPreviewStrategy {

    int getLayout();

    void initView(ChatPhotoPreviewActivity activity, View footerView);

    void setFileLength(long length);

    void setButtonStyle(int selectedCount);
}
