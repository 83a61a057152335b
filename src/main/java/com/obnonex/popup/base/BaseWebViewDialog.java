package com.obnonex.popup.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.rm.lib.webview.WebViewManager;
import com.rm.lib.webview.core.ExpandWebView;

/**
 * 承载 H5 页面的 Dialog：show 时先创建内容，再由子类提供 WebViewManager 与 WebView，setUiBeforeShow 加载页面后展示
 */
public abstract class BaseWebViewDialog extends Dialog {

    protected WebViewManager webViewManager;

    public BaseWebViewDialog(Context context) {
        super(context);
    }

    public abstract Activity getAppActivity();

    public abstract WebViewManager initWebViewManager();

    public abstract ExpandWebView initWebView();

    /**
     * 展示前设置页面（桥接、加载地址）
     */
    public abstract void setUiBeforeShow();

    @Override
    public void show() {
        // onCreate 在 create 中执行，之后 WebView 才可用
        create();
        webViewManager = initWebViewManager();
        ExpandWebView webView = initWebView();
        if (webViewManager != null && webView != null) {
            webViewManager.setWebViewContainer(getAppActivity(), webView);
        }
        setUiBeforeShow();
        super.show();
    }

    protected void loadUrl(String url) {
        ExpandWebView webView = initWebView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void dismiss() {
        ExpandWebView webView = initWebView();
        if (webView != null) {
            webView.stopLoading();
        }
        super.dismiss();
    }
}
