package com.obnonex.lib.picker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obnonex.lib.picker.loader.ImageLoader;

/**
 * 用 Glide 加载网络图片
 */
public class GlideUrlImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
