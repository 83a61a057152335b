package com.rm.lib.webview.js;

import android.webkit.JavascriptInterface;

import com.rm.lib.webview.core.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 页面可调用的原生接口（JS 方法名即方法名），交给 JsBridgeDelegate 实现；
 * shareComplete、statistics、disableBounce 默认不处理
 */
public class JsApi {

    private JsBridgeDelegate mDelegate;

    public void setJsBridgeDelegate(JsBridgeDelegate delegate) {
        mDelegate = delegate;
    }

    @JavascriptInterface
    public void getToken(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewGetToken(handler);
        }
    }

    @JavascriptInterface
    public void closeWebView(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewClose(info, handler);
        }
    }

    @JavascriptInterface
    public void share(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewShare(info, handler);
        }
    }

    @JavascriptInterface
    public void serviceError(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewServiceError(info, handler);
        }
    }

    @JavascriptInterface
    public void getLocation(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewGetLocation(info, handler);
        }
    }

    @JavascriptInterface
    public void copy(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewCopy(info, handler);
        }
    }

    @JavascriptInterface
    public void scan(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewScan(info, handler);
        }
    }

    @JavascriptInterface
    public void checkBill(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewCheckBill(info, handler);
        }
    }

    @JavascriptInterface
    public void addressList(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewContact(info, handler);
        }
    }

    @JavascriptInterface
    public void navigateToAddress(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewNaviToAddress(info, handler);
        }
    }

    @JavascriptInterface
    public void viewOrderDetails(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewOrderDetail(info, handler);
        }
    }

    @JavascriptInterface
    public void jumpToNativePage(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewJumpToNativePage(info, handler);
        }
    }

    @JavascriptInterface
    public void networkStatus(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewRequestNetworkStatus(info, handler);
        }
    }

    @JavascriptInterface
    public void getUserId(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewGetUserId(handler);
        }
    }

    @JavascriptInterface
    public void getNickName(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewGetNickName(handler);
        }
    }

    @JavascriptInterface
    public void getUserInfo(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewGetUserInfo(handler);
        }
    }

    @JavascriptInterface
    public void appointment(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewAppointment(info, handler);
        }
    }

    @JavascriptInterface
    public void pay(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewGoToPay(info, handler);
        }
    }

    @JavascriptInterface
    public void openWebView(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewOpen(info, handler);
        }
    }

    @JavascriptInterface
    public void sendMessageToNative(JSONObject info, CompletionHandler handler) {
        if (mDelegate != null) {
            mDelegate.webviewSendMessageToNative(info, handler);
        }
    }

    @JavascriptInterface
    public void openStore(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mDelegate != null) {
            mDelegate.webviewStoreDetail(info, handler);
        }
    }

    @JavascriptInterface
    public void shareComplete(JSONObject info, CompletionHandler handler) throws JSONException {
    }

    @JavascriptInterface
    public void statistics(JSONObject info, CompletionHandler handler) throws JSONException {
    }

    @JavascriptInterface
    public void disableBounce(JSONObject info, CompletionHandler handler) {
    }
}
