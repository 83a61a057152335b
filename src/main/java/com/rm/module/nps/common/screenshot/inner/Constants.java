/*
 * String keys for the screenshot module: one key for a picture path and three service paths for
 * navigation, the image-loading bridge and page configuration.
 */
package com.rm.module.nps.common.screenshot.inner;

/**
 * 截屏模块的常量
 */
public interface Constants {

    String SCREEN_SHOT_PIC_PATH = "screenshot_pic_path";


    /**
     * 截屏模块的跳转服务路径
     */
    String SERVICE_SCREEN_SHOT_NAVIGATOR = "/feedback/screenshot/navigator";

    /**
     * 截屏模块的图片加载桥梁服务provider
     */
    String SERVICE_SCREEN_SHOT_BRIDGE = "/feedback/screenshot/service/bridge";

    /**
     * 截屏模块的页面配置
     */
    String SERVICE_SCREEN_SHOT_CONFIG = "/feedback/screenshot/config";
}
