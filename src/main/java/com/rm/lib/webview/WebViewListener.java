package com.rm.lib.webview;

/**
 * WebView 加载过程的回调
 */
public interface WebViewListener {

    interface OnWebViewLoadListener {
        void onWebviewLoadStart();

        void onWebviewLoadDone(boolean isH5);

        default void onWebviewProgressChanged(int progress) {
        }

        default boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
            return false;
        }

        default boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
            return false;
        }

        default void showToolbar(boolean show) {
        }
    }
}
