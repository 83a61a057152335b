package com.obnonex.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载（Glide）：get(context) 得到一个构建器，设置占位图、缩放、圆角、模糊等后 load(...).into(view)，
 * 或 asFile()/asBitmap() 后 downLoad(回调) 取得资源
 */
public class GlideManager {

    private static final String TAG = "GlideManager";

    private GlideManager() {
    }

    public static GlideWrapper<Drawable> get(Context context) {
        return new GlideWrapper<>(Glide.with(context), Drawable.class);
    }

    public static GlideWrapper<Drawable> get(Fragment fragment) {
        return new GlideWrapper<>(Glide.with(fragment), Drawable.class);
    }

    /**
     * 页面已销毁时 Glide 会抛异常，加载前先判断
     */
    public static boolean isValidContextForGideAtFragment(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public static class GlideWrapper<T> {

        private final RequestManager mRequestManager;
        private final Class<T> mResourceClass;
        private Object mModel;
        private int mPlaceholder;
        private int mError;
        private ImageView.ScaleType mScaleType;
        private int mRadius;
        private RoundedCornersTransformation.CornerType mCornerType = RoundedCornersTransformation.CornerType.ALL;
        private boolean mCircle;
        private int mBlurRadius;
        private int mBlurSampling = 1;
        private int mOverrideWidth;
        private int mOverrideHeight;
        private float mSizeMultiplier = 1f;
        private com.bumptech.glide.load.engine.DiskCacheStrategy mDiskCacheStrategy;

        GlideWrapper(RequestManager requestManager, Class<T> resourceClass) {
            mRequestManager = requestManager;
            mResourceClass = resourceClass;
        }

        private <R> GlideWrapper<R> as(Class<R> clazz) {
            GlideWrapper<R> wrapper = new GlideWrapper<>(mRequestManager, clazz);
            wrapper.mModel = mModel;
            wrapper.mPlaceholder = mPlaceholder;
            wrapper.mError = mError;
            wrapper.mScaleType = mScaleType;
            wrapper.mRadius = mRadius;
            wrapper.mCornerType = mCornerType;
            wrapper.mCircle = mCircle;
            wrapper.mBlurRadius = mBlurRadius;
            wrapper.mBlurSampling = mBlurSampling;
            wrapper.mOverrideWidth = mOverrideWidth;
            wrapper.mOverrideHeight = mOverrideHeight;
            wrapper.mSizeMultiplier = mSizeMultiplier;
            wrapper.mDiskCacheStrategy = mDiskCacheStrategy;
            return wrapper;
        }

        public GlideWrapper<File> asFile() {
            return as(File.class);
        }

        public GlideWrapper<Bitmap> asBitmap() {
            return as(Bitmap.class);
        }

        public GlideWrapper<T> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
            mDiskCacheStrategy = strategy;
            return this;
        }

        public GlideWrapper<T> load(Object model) {
            mModel = model;
            return this;
        }

        public GlideWrapper<T> placeholder(int resId) {
            mPlaceholder = resId;
            return this;
        }

        public GlideWrapper<T> placeRes(int resId) {
            mPlaceholder = resId;
            mError = resId;
            return this;
        }

        public GlideWrapper<T> error(int resId) {
            mError = resId;
            return this;
        }

        /** 同 {@link #error(int)} */
        public GlideWrapper<T> errorRes(int resId) {
            return error(resId);
        }

        /** 居中裁剪 */
        public GlideWrapper<T> centerCrop() {
            return setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public GlideWrapper<T> setScaleType(ImageView.ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        public GlideWrapper<T> setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public GlideWrapper<T> setRadius(int radius, RoundedCornersTransformation.CornerType cornerType) {
            mRadius = radius;
            mCornerType = cornerType;
            return this;
        }

        public GlideWrapper<T> isCircle() {
            mCircle = true;
            return this;
        }

        public GlideWrapper<T> isBlur() {
            return isBlur(25, 1);
        }

        public GlideWrapper<T> isBlur(int radius, int sampling) {
            mBlurRadius = radius;
            mBlurSampling = sampling;
            return this;
        }

        public GlideWrapper<T> isBlur(float radius, int sampling) {
            return isBlur(Math.round(radius), sampling);
        }

        public GlideWrapper<T> override(int width, int height) {
            mOverrideWidth = width;
            mOverrideHeight = height;
            return this;
        }

        /**
         * 预加载质量：按缩略比例加载（默认一半）
         */
        public GlideWrapper<T> preLoadQuality() {
            mSizeMultiplier = 0.5f;
            return this;
        }

        /**
         * 按目标宽度（像素）或百分比加载
         */
        public GlideWrapper<T> preLoadQuality(int widthOrPercent) {
            if (widthOrPercent > 0 && widthOrPercent <= 100) {
                mSizeMultiplier = widthOrPercent / 100f;
            } else if (widthOrPercent > 100) {
                mOverrideWidth = widthOrPercent;
                mOverrideHeight = widthOrPercent;
            }
            return this;
        }

        private RequestBuilder<T> build() {
            RequestBuilder<T> builder = mRequestManager.as(mResourceClass).load(mModel);
            if (mPlaceholder != 0) {
                builder = builder.placeholder(mPlaceholder);
            }
            if (mError != 0) {
                builder = builder.error(mError);
            }
            if (mOverrideWidth > 0 && mOverrideHeight > 0) {
                builder = builder.override(mOverrideWidth, mOverrideHeight);
            }
            if (mSizeMultiplier < 1f) {
                builder = builder.sizeMultiplier(mSizeMultiplier);
            }
            if (mDiskCacheStrategy != null) {
                builder = builder.diskCacheStrategy(mDiskCacheStrategy);
            }
            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            if (mScaleType == ImageView.ScaleType.CENTER_CROP) {
                transformations.add(new CenterCrop());
            } else if (mScaleType == ImageView.ScaleType.FIT_CENTER) {
                transformations.add(new FitCenter());
            } else if (mScaleType == ImageView.ScaleType.CENTER_INSIDE) {
                transformations.add(new CenterInside());
            }
            if (mBlurRadius > 0) {
                transformations.add(new BlurTransformation(mBlurRadius, mBlurSampling));
            }
            if (mCircle) {
                transformations.add(new CircleCrop());
            } else if (mRadius > 0) {
                transformations.add(new RoundedCornersTransformation(mRadius, 0, mCornerType));
            }
            if (!transformations.isEmpty() && mResourceClass != File.class) {
                builder = builder.transform(new com.bumptech.glide.load.MultiTransformation<>(transformations));
            }
            return builder;
        }

        public void into(ImageView imageView) {
            build().into(imageView);
        }

        /**
         * 下载资源（文件或位图），在主线程回调；失败时回调 null
         */
        public void downLoad(Consumer<T> consumer) {
            build().into(new CustomTarget<T>() {
                @Override
                public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                    accept(consumer, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    accept(consumer, null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        private static <R> void accept(Consumer<R> consumer, R resource) {
            try {
                consumer.accept(resource);
            } catch (Throwable e) {
                Log.e(TAG, "downLoad callback", e);
            }
        }
    }
}
