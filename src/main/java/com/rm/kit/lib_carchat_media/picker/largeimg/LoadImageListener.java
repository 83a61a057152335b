package com.rm.kit.lib_carchat_media.picker.largeimg;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * 带进度的图片下载回调
 */
public interface LoadImageListener {
    void onProgress(long current, long total);

    void onResourceReady(File resource, Transition<? super File> transition);

    void onLoadFailed(Drawable errorDrawable);
}
