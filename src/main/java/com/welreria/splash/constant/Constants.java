/*
 * Holds the string constants shared by the splash module: advert jump and media types, validity
 * status codes, storage folder names, the request path and the query parameter keys.
 */
package com.welreria.splash.constant;

public interface Constants {

    String SKIP_TYPE_H5 = "1";//h5跳转
    String SKIP_TYPE_NATIVE = "2";//app内部原生跳转
    String ADTYPE_IMG = "img";//广告类型图片
    String ADTYPE_VIDEO = "video";//广告类型视频
    /**
     * SplashConfigCacheUtil compares the server status against the literal "101", the same value
     * as ADTYPE_ISINVISIABLE.
     */
    String ADTYPE_ISVISIABLE = "100"; //广告状态有效
    String ADTYPE_ISINVISIABLE = "101"; //广告状态无效
    String HOME_ICON_TAG = "HOME_ICON_TAG"; //底部图标绑定的tag
    String APP_SPLASH_AD_FILE_DIR = "splashAd";
    String APP_BOTTOM_ICON_FILE_DIR = "icons"; //本地底部图标文件夹
    String APP_ICON_TYPE = "MG"; //app标识


    //广告+图标接口
    String BASE_URL = "https://mp.vendor.example/app-mp/";
    String GET_SPLASH_AD_AND_ICON = "saic-support/1.0/getActivityPlanningStyleV2";

    //请求参数
    String PARAM_APPTYPE = "appType";
    String PARAM_GETACTIVITYPARAM = "getActivityParam";
    String PARAM_PLATFORM = "platForm";
    String PARAM_RESOLUTIONRATIO = "resolutionRatio";
    String PARAM_ADVERTVERSION = "advertVersion";
    String PARAM_ICONVERSION = "iconVersion";
    String PARAM_APPVERSION = "appVersion";


}
