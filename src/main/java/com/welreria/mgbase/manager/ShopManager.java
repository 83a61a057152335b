package com.welreria.mgbase.manager;

/**
 * 商城 H5 页面：登录状态变化后重新加载页面
 */
public class ShopManager {

    private final WebviewManager mWebviewManager;

    public ShopManager(WebviewManager webviewManager) {
        mWebviewManager = webviewManager;
    }

    public void onLogin() {
        mWebviewManager.restart();
    }
}
