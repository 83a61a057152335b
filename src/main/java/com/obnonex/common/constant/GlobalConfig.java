package com.obnonex.common.constant;

import android.os.Environment;

/**
 * 全局配置与运行时的全局值
 */
public class GlobalConfig {

    /**
     * GrowingIO 深链带来的页面路径与参数
     */
    public static String path;
    public static String params;

    /**
     * 推送通知点开时带来的扩展数据
     */
    public static String PUSH_EXTEND_DATA;

    /**
     * 在线客服页面地址前缀，后接查询参数
     */
    public static final String CUSTOM_SERVICE_PATH_PREFIX = "https://h5.brand-a.example/customerService/index.html?";

    /**
     * 外部存储中应用的目录
     */
    public static final String MG_EXTERNAL_STORAGE_DIRECTORY =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/MG";

    private GlobalConfig() {
    }
}
