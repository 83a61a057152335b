package com.rm.lib.webview;

/**
 * WebView 加载过程的回调
 */
public interface WebViewListener {

    interface OnWebViewLoadListener {
        void onWebviewLoadStart();

        void onWebviewLoadDone(boolean isH5);
    }
}
