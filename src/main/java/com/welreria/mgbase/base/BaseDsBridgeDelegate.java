package com.welreria.mgbase.base;

import androidx.annotation.Nullable;

/**
 * 应用内 H5 页面可调用的原生方法（WebviewManager.addDsBridgeDelegate）。默认都不处理，页面按需覆写
 */
public class BaseDsBridgeDelegate extends com.rm.lib.webview.js.BaseDsBridgeDelegate {

    /**
     * 页面设置标题
     */
    protected void setTitle(String title) {
    }

    /**
     * 页面回调原生时使用的方法名
     */
    public String getFunName() {
        return "";
    }

    public void callback(Object o) {
    }

    @Nullable
    public String jsGetBusinessId(Object o) {
        return null;
    }

    public void jsClickFabulous(Object o, wendu.dsbridge.CompletionHandler<Object> handler) {
    }

    public void jsClickCollection(Object o, wendu.dsbridge.CompletionHandler<Object> handler) {
    }

    public void jsClickShare(Object o, wendu.dsbridge.CompletionHandler<Object> handler) {
    }

    public void getCommentCount(int count) {
    }

    public void getZanCount(int count) {
    }

    public void getNewsCollected(boolean isCollect) {
    }
}
