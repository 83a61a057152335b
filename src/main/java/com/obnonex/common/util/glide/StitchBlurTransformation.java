package com.obnonex.common.util.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 长图拼接：图片高宽比超过 proportion 的倒数时，取上部按 proportion 裁出，其余部分不显示
 */
public class StitchBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.obnonex.common.util.glide.StitchBlurTransformation";
    private float mProportion = 1f;

    public StitchBlurTransformation setProportion(float proportion) {
        mProportion = proportion;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = Math.min(toTransform.getHeight(), Math.round(width / mProportion));
        if (height == toTransform.getHeight()) {
            return toTransform;
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(toTransform, new Rect(0, 0, width, height), new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mProportion).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StitchBlurTransformation && ((StitchBlurTransformation) o).mProportion == mProportion;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(mProportion);
    }
}
