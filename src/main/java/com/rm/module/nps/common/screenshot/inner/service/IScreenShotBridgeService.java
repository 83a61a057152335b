package com.rm.module.nps.common.screenshot.inner.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Bridge for image loading and system sharing. The two share overloads take either a local file
 * path or an in-memory Bitmap; the placeholder must be a drawable resource id.
 */
@SuppressWarnings("unused")
public interface IScreenShotBridgeService {

    /**
     * 加载图片
     *
     * @param imageView 图片view
     * @param url       图片地址
     */
    void loadImage(ImageView imageView, String url, @DrawableRes int placeholder, ImageView.ScaleType scaleType);

    /**
     * 加载圆图图片view
     *
     * @param imageView 图片view
     * @param url       图片地址
     */
    void loadCircleImage(ImageView imageView, String url, @DrawableRes int placeholder, ImageView.ScaleType scaleType);

    /**
     * 系统的分享图片（分享本地图片）
     *
     * @param activity              当前的页面
     * @param sharePictureLocalPath 分享的本地地址
     */
    void share(Context activity, String sharePictureLocalPath);

    /**
     * 系统的分享图片（分享Bitmap图片）
     *
     * @param activity  当前的页面
     * @param bitmapRes 分享的Bitmap
     */
    void share(Context activity, Bitmap bitmapRes);
}
