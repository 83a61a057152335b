package com.obnonex.popup.manager;

import com.rm.lib.webview.WebViewManager;

/**
 * 弹窗页面（本地解压的 file:// 页面）使用的 WebViewManager
 */
public class ActivityPopWebViewManager extends WebViewManager {
}
