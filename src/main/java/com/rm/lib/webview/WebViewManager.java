package com.rm.lib.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rm.lib.webview.core.ExpandWebView;
import com.rm.lib.webview.js.BaseDsBridgeDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 应用内 H5 容器的管理：白名单（只有名单内地址的页面可调用原生方法）、加载回调与 JS 桥
 */
public class WebViewManager {

    private static List<String> sWhiteList = Collections.emptyList();

    private Activity mActivity;
    private ExpandWebView mWebView;
    private WebViewListener.OnWebViewLoadListener mListener;
    private BaseDsBridgeDelegate mBridgeDelegate;

    /**
     * 设置可信地址前缀
     */
    public static void setWhiteBlockList(String[] whiteList) {
        sWhiteList = whiteList == null ? Collections.emptyList() : Arrays.asList(whiteList);
    }

    /**
     * 地址是否以白名单中的某一项开头
     */
    public static boolean isInWhiteList(String url) {
        if (url == null) {
            return false;
        }
        for (String prefix : sWhiteList) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public void setListener(WebViewListener.OnWebViewLoadListener listener) {
        mListener = listener;
    }

    public void setBridgeDelegate(BaseDsBridgeDelegate bridgeDelegate) {
        mBridgeDelegate = bridgeDelegate;
    }

    public BaseDsBridgeDelegate getBridgeDelegate() {
        return mBridgeDelegate;
    }

    public void setWebViewContainer(Activity activity, ExpandWebView webView) {
        mActivity = activity;
        mWebView = webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                if (mListener != null) {
                    mListener.onWebviewLoadStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    String scheme = url == null ? null : Uri.parse(url).getScheme();
                    mListener.onWebviewLoadDone("http".equals(scheme) || "https".equals(scheme));
                }
            }
        });
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ExpandWebView getWebView() {
        return mWebView;
    }
}
