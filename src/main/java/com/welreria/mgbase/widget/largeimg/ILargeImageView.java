package com.welreria.mgbase.widget.largeimg;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.welreria.mgbase.widget.largeimg.factory.BitmapDecoderFactory;

/**
 * Contract for a view that shows one image given as a bitmap, drawable, resource ID or region
 * decoder factory. It also exposes the image size, the load listener and whether loading has
 * finished.
 */
public interface ILargeImageView {
    void setScale(float scale);

    float getScale();

    /**
     * 以Bitmap的形式加载图片
     *
     * @param bitmap
     */
    void setImage(Bitmap bitmap);

    /**
     * 以Drawable的形式加载图片
     *
     * @param drawable
     */
    void setImage(Drawable drawable);

    /**
     * 以Drawable的形式加载图片
     *
     * @param drawable
     */
    void setImageDrawable(Drawable drawable);

    /**
     * 以Bitmap资源ID的形式加载图片
     *
     * @param bitmapID 图片id
     */
    void setImage(int bitmapID);

    /**
     * 以BitmapRegionDecoder的形式加载图片
     *
     * @param factory BitmapDecoderFactory
     */
    void setImage(BitmapDecoderFactory factory);

    /**
     * 以BitmapRegionDecoder的形式加载图片
     *
     * @param factory         BitmapDecoderFactory
     * @param placeholderDraw 占位图
     */
    void setImage(BitmapDecoderFactory factory, Drawable placeholderDraw);

    /**
     * 获取图片的宽度
     *
     * @return 宽度值
     */
    int getImageWidth();

    /**
     * 获取图片的高度
     *
     * @return 高度值
     */
    int getImageHeight();

    /**
     * 获取大图加载监听器
     *
     * @return 加载监听器
     */
    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    /**
     * 设置大图加载监听器
     *
     * @param onImageLoadListener 加载监听器
     */
    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    /**
     * 获取大图是否加载完毕
     *
     * @return 是否加载完毕
     */
    boolean hasLoad();
}
