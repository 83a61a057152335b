package com.rm.kit.lib_carchat_media.picker.utils;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.rm.kit.lib_carchat_media.picker.largeimg.LoadImageListener;

import java.io.File;

/**
 * 预览页的图片加载
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    public static void loadImage(FragmentActivity activity, File file, ImageView imageView, int fromKey) {
        Glide.with(activity).load(file).into(imageView);
    }

    public static void showImageBySource(FragmentActivity activity, String url, ImageView imageView, int fromKey) {
        Glide.with(activity).load(url).into(imageView);
    }

    public static void showImageBySourceGif(FragmentActivity activity, String url, ImageView imageView, int fromKey) {
        Glide.with(activity).asGif().load(url).into(imageView);
    }

    public static void showImageWithProgress(FragmentActivity activity, String url, ImageView imageView,
                                             LoadImageListener listener, int fromKey) {
        download(activity, url, listener);
    }

    public static void showImageBySourceWithProgress(FragmentActivity activity, String url, ImageView imageView,
                                                     int fromKey, LoadImageListener listener) {
        download(activity, url, listener);
    }

    /**
     * 先把图片下载成文件，再交给 listener 显示
     */
    private static void download(FragmentActivity activity, String url, LoadImageListener listener) {
        Glide.with(activity).downloadOnly().load(url).into(listener);
    }
}
