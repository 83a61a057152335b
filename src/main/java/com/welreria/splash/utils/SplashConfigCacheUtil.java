/*
 * Keeps the splash advert and bottom-icon configuration as JSON in the "mg_main_sp" preferences
 * store and drives the splash media download. saveSplashAdInfo compares a fresh server advert with
 * the stored one and then disables it, keeps it, or replaces it and downloads its media. The
 * download callback sets the flag that isDownloaded reads. Getters re-read and parse the stored
 * JSON on every call.
 */
package com.welreria.splash.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.splash.SplashAdAndIcons.DataBean;
import com.obnonex.common.util.LogUtil;
import com.obnonex.download.DownloadListener;
import com.obnonex.download.DownloadManager;
import com.welreria.splash.constant.Constants;

import java.io.File;

public class SplashConfigCacheUtil {

    /**
     * The three preference keys: icon JSON, advert JSON, and a flag that is true only after a
     * splash download has completed since its last reset.
     */
    private static final String APP_HOME_ICON_INFO = "app_home_icon_info";
    private static final String APP_SPLASH_AD_INFO = "app_splash_ad_info";
    private static final String APP_SPLASH_AD_DOWBLOADED = "app_splash_ad_downloaded";

    public SplashConfigCacheUtil() {
    }

    /**
     * 获取底部ICON信息
     */
    public static DataBean.IconDtoBean getHomeIconInfo() {
        SPUtils spUtils = SPUtils.getInstance("mg_main_sp");
        // An empty stored string means no icon info has been saved yet, so null is returned
        // instead of parsing.
        if (!TextUtils.isEmpty(spUtils.getString(APP_HOME_ICON_INFO, ""))) {
            return GsonUtils.json2Obj(spUtils.getString(APP_HOME_ICON_INFO, APP_HOME_ICON_INFO), DataBean.IconDtoBean.class);
        }
        return null;
    }

    /**
     * 获取本地底部ICON版本号
     */
    public static String getHomeIconCurVersionNum() {
        if (getHomeIconInfo() == null) {
            return "";
        } else {
            return getHomeIconInfo().getVersion();
        }
    }

    /**
     * 获取本地底部ICON是否有效
     */
    public static String getHomeIconIsValid() {
        if (getHomeIconInfo() == null) {
            return "";
        } else {
            return getHomeIconInfo().getIsValid();
        }
    }

    /**
     * 保存底部ICON信息
     */
    public static void saveHomeIconInfo(DataBean.IconDtoBean iconDtoBean) {
        SPUtils spUtils = SPUtils.getInstance("mg_main_sp");
        String json = GsonUtils.obj2Json(iconDtoBean);
        spUtils.put(APP_HOME_ICON_INFO, json);
    }


    /**
     * 获取闪屏广告信息
     */
    public static DataBean.AdvertismentDtoBean getSplashAdInfo() {
        SPUtils spUtils = SPUtils.getInstance("mg_main_sp");
        if (!TextUtils.isEmpty(spUtils.getString(APP_SPLASH_AD_INFO, ""))) {
            return GsonUtils.json2Obj(spUtils.getString(APP_SPLASH_AD_INFO, ""), DataBean.AdvertismentDtoBean.class);
        }
        return null;
    }

    /**
     * 获取本地闪屏广告版本号
     */
    public static String getSplashAdVersion() {
        if (getSplashAdInfo() == null) {
            return "";
        } else {
            return getSplashAdInfo().getAdvertVersion();
        }
    }

    /**
     * 保存闪屏广告
     */
    public static void saveSplashAdInfo(DataBean.AdvertismentDtoBean adInfo) {
        // Expects a non-null adInfo. The invalid-status branch is tested before the version match,
        // so a cached advert that the server reports as invalid is disabled without being
        // downloaded again.
        DataBean.AdvertismentDtoBean localAdvert = getSplashAdInfo();
        SPUtils sp = SPUtils.getInstance("mg_main_sp");
        boolean isDownloaded = sp.getBoolean(APP_SPLASH_AD_DOWBLOADED, false);//判断本地广告资源状态
        // Only the stored copy's status changes; its version and URL are kept. The flag is
        // cleared, so isDownloaded reports false.
        if (localAdvert != null && "101".equals(adInfo.getIsValid())) {
            //缓存广告状态变为禁用
            LogUtil.d("本地有缓存，变为禁用状态");
            localAdvert.setIsValid("101");
            String json = GsonUtils.obj2Json(localAdvert);
            sp.put(APP_SPLASH_AD_INFO, json);
            sp.put(APP_SPLASH_AD_DOWBLOADED, false);
        } else if (localAdvert != null && !TextUtils.isEmpty(localAdvert.getAdvertVersion()) && localAdvert.getAdvertVersion().equals(adInfo.getAdvertVersion())) {
            //判断本地有缓存且版本号一致
            localAdvert.setIsValid(adInfo.getIsValid());
            // Disabling cleared the flag, so an advert switched back to valid with the same
            // version is downloaded again.
            sp.put(APP_SPLASH_AD_INFO, GsonUtils.obj2Json(localAdvert));
            if (localAdvert != null && !isDownloaded) {
                //未下载成功
                LogUtil.d("本地有缓存，但未下载完成");
                // Same version already stored: only the validity in the JSON is refreshed, and an
                // unfinished download is retried.
                downloadAdSrouce(localAdvert);
            }
        } else {
            //判断是否缓存闪屏图
            LogUtil.d("本地无缓存或者本地版本号和服务端版本不一致");
            // For a new or changed version, the flag is reset before the JSON is stored and the
            // download starts. isDownloaded therefore stays false until this download completes.
            String json = GsonUtils.obj2Json(adInfo);
            sp.put(APP_SPLASH_AD_DOWBLOADED, false);
            sp.put(APP_SPLASH_AD_INFO, json);
            downloadAdSrouce(adInfo);
        }
    }


    /**
     * 下载闪屏资源
     */
    public static void downloadAdSrouce(DataBean.AdvertismentDtoBean adInfo) {
        LogUtil.d("开始下载广告屏资源");
        // Images are fetched through a screen-sized URL, but the local path is hashed from the raw
        // URL, so the file name does not depend on screen size. Types other than img and video
        // download nothing.
        if (Constants.ADTYPE_IMG.equals(adInfo.getAdvertType())) {
            downloadSplashAd(getRomoteAdImageUrl(adInfo.getImgVideoUrl()), PathUtils.getSplashImagePath(adInfo.getImgVideoUrl()));
        } else if (Constants.ADTYPE_VIDEO.equals(adInfo.getAdvertType())) {
            downloadSplashAd(adInfo.getImgVideoUrl(), PathUtils.getSplashVideoPath(adInfo.getImgVideoUrl()));
        }
    }


    /**
     * 下载闪屏图资源
     */
    public static void downloadSplashAd(String url, String fileSaveName) {
        // Deletes a leftover file named after the target with a .temp suffix before starting. The
        // delete result is only logged.
        String path = fileSaveName + ".temp";
        LogUtil.d(path);
        File file = new File(path);
        if (file.exists()) {
            LogUtil.d("temp文件存在删除" +file.delete());
        } else {
            LogUtil.d("temp文件不存在");
        }
        DownloadManager.getImpl().startDownload(url, fileSaveName, new DownloadListener() {
            {
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.d("download progress" + soFarBytes);
            }

            @Override
            public void onError(BaseDownloadTask task, Throwable e) {
                // Errors only log, so the flag stays false and the next saveSplashAdInfo with the
                // same version retries.
                LogUtil.d("download onError" + e.getMessage());
            }

            @Override
            public void onCompleted(BaseDownloadTask task) {
                LogUtil.d("download onCompleted");
                SPUtils sp = SPUtils.getInstance("mg_main_sp");
                if (sp != null) {
                    // Only place the flag becomes true.
                    sp.put(APP_SPLASH_AD_DOWBLOADED, true);
                }
            }

            @Override
            public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

        });
    }


    //获取广告图片地址
    public static String getRomoteAdImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            // For example, "u?a=1" on a 1080x2340 screen becomes
            // "u?a=1&x-oss-process=image/crop,w_1080,h_2340,g_center".
            return new StringBuilder(url)
                    .append("&x-oss-process=image/crop,w_")
                    .append(ScreenUtils.getScreenWidth())
                    .append(",h_")
                    .append(ScreenUtils.getScreenHeight())
                    .append(",g_center")
                    .toString();
        }
    }


    /**
     * 获取该资源是否下载成功
     */
    public static boolean isDownloaded(){
        SPUtils sp = SPUtils.getInstance("mg_main_sp");
        // Defaults to false when the flag was never written.
        return sp != null ? sp.getBoolean(APP_SPLASH_AD_DOWBLOADED, false) : false;
    }
}
