package com.rm.lib.webview.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内 H5 使用的 WebView：开启 JS 与 DOM 存储
 */
public class ExpandWebView extends WebView {

    public ExpandWebView(Context context) {
        super(context);
        init();
    }

    public ExpandWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
