package com.rm.kit.lib_carchat_media.picker.largeimg;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

/**
 * 带进度的图片下载目标：下载到文件后 onResourceReady，失败 onLoadFailed
 */
public abstract class LoadImageListener extends CustomTarget<File> {

    public abstract void onProgress(long current, long total);

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
