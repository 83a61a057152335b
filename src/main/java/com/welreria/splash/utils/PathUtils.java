/*
 * Builds the on-disk locations for bottom-icon bundles and splash advert media under the app's
 * files directory. Icon paths embed the icon version read from SplashConfigCacheUtil, so they
 * change whenever newer icon info is saved. Splash paths come from a hash of the media URL.
 */
package com.welreria.splash.utils;

import android.text.TextUtils;

import com.obnonex.common.base.BaseApplication;

import java.io.File;

import static com.welreria.splash.constant.Constants.APP_BOTTOM_ICON_FILE_DIR;
import static com.welreria.splash.constant.Constants.APP_SPLASH_AD_FILE_DIR;

/**
 * <pre>
 *     desc   :对应文件路径
 * </pre>
 */
public class PathUtils {

    public PathUtils() {
    }

    /**
     * 获取底部icon下载目录
     */
    public static String getHomeIconDownloadDir() {
        return SdCardUtils.getAppFilesDir(BaseApplication.getApp());
    }

    /**
     * 获取底部icon的缓存目录 注意这里不算后缀名哦
     */
    public static String getHomeIconCacheDir() {
        return getHomeIconUnZipAfterDir();
    }

    /**
     * 获取底部icon的下载未解压目录
     */
    public static String getHomeIconUnZipBeforeDir() {
        // With stored version "3" this gives <filesDir>/icons_3. With no stored icon info the
        // version is empty and the folder is icons_.
        return getHomeIconDownloadDir() + "/" + APP_BOTTOM_ICON_FILE_DIR + "_" + SplashConfigCacheUtil.getHomeIconCurVersionNum();
    }

    /**
     * 获取底部icon的缓存解压之后目录
     */
    public static String getHomeIconUnZipAfterDir() {
        return getHomeIconDownloadDir() + "/" + APP_BOTTOM_ICON_FILE_DIR + "_" + SplashConfigCacheUtil.getHomeIconCurVersionNum() + "/tabs";
    }

    /**
     * 获取底部icon的本地几个icon路径缓存json
     */
    public static String getHomeIconCacheConfigPath() {
        return getHomeIconUnZipAfterDir() + "/tabConfig.json";
    }

    /**
     * 获取闪屏广告目录
     */
    public static String getSplashAdPath() {
        // Creates the folder on first use as a side effect, so callers normally get a directory
        // that already exists.
        File file = new File(SdCardUtils.getAppFilesDir(BaseApplication.getApp()) + "/" + APP_SPLASH_AD_FILE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取闪屏广告图片路径
     */
    public static String getSplashImagePath(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "splashAdImage";//判断taxt为空，生成HashCode
        }
        // The name is the URL's hashCode, so one URL always maps to one file and the name may be
        // negative, e.g. -1234.png. All empty URLs share one fallback name.
        return new File(getSplashAdPath(), (imgUrl.hashCode()) + ".png").getAbsolutePath();
    }

    /**
     * 获取闪屏广告视频路径
     */
    public static String getSplashVideoPath(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "splashAdVideo";//判断taxt为空，生成HashCode
        }
        return new File(getSplashAdPath(), (videoUrl.hashCode()) + ".mp4").getAbsolutePath();
    }


}
