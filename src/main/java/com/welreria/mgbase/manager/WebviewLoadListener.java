package com.welreria.mgbase.manager;

import android.webkit.WebView;

import com.welreria.mgbase.callBack.OnWebviewLoadListener;

/**
 * 网页加载完成与跳转新地址的回调（WebviewManager 的加载监听的另一种写法）
 */
public interface WebviewLoadListener extends OnWebviewLoadListener {

    void onLoadFinish(WebView view);

    void onLoadWithNewUrl(WebView view, String url);

    @Override
    default void onWebviewLoadStart() {
    }

    @Override
    default void onWebviewLoadDone(boolean isSuccess) {
    }
}
