package com.obnonex.common.route;

import android.os.Bundle;

import com.welreria.mgbase.util.RouterManager;

/**
 * 按页面地址跳转（地址即路由路径）
 */
public class ZalyRoute {

    /** 网点预约 */
    public static final String URL_PATH_SERVICE_SHOP_APPOINT = "/mgServiceShop/serviceShopAppointPage";
    /** 网点导航 */
    public static final String URL_PATH_SERVICE_SHOP_NAVIGATE = "/mgServiceShop/serviceShopNavigatePage";

    private static final ZalyRoute INSTANCE = new ZalyRoute();

    public static ZalyRoute getInstance() {
        return INSTANCE;
    }

    public void parseUrlPath(String urlPath, Bundle bundle) {
        RouterManager.navigation(urlPath, bundle);
    }
}
