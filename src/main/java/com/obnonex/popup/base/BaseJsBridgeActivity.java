package com.obnonex.popup.base;

import com.rm.lib.webview.WebViewManager;
import com.rm.lib.webview.core.ExpandWebView;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * 承载 H5 页面的 Activity：子类提供 WebViewManager 与 WebView
 */
public abstract class BaseJsBridgeActivity extends RxAppCompatActivity {

    protected WebViewManager webViewManager;

    public abstract WebViewManager initWebViewManager();

    public abstract ExpandWebView initWebView();

    protected void loadUrl(String url) {
        ExpandWebView webView = initWebView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
