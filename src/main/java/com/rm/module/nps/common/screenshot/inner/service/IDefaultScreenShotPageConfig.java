/*
 * Configuration read by the default screenshot page: a required avatar placeholder drawable, plus
 * optional hooks for a local picture path and a bitmap to share.
 */
package com.rm.module.nps.common.screenshot.inner.service;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

/**
 * 默认的截屏activity的配置
 */
public interface IDefaultScreenShotPageConfig {

    /**
     * 获取头像图片占位图
     */
    @DrawableRes
    int getAvatarPlaceholder();

    /**
     * 获取本地存储的图片路径,这里主要是获取本地图片路径存储的文件夹地址，要根据打包工程下的文件读写权限配置
     *
     * @param context     context
     * @param pictureName picture name
     */
    default String getLocalStoragePicture(Context context, String pictureName) {
        // Null by default, so no storage path is supplied unless an implementer overrides this.
        return null;
    }

    /**
     * 获取被分享的图片
     */
    default Bitmap getSharePicture(Context activity, String sharePictureLocalPath) {
        // Null by default, so no share bitmap is produced without an override.
        return null;
    }
}
