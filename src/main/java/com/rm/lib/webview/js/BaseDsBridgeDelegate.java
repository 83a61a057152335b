package com.rm.lib.webview.js;

import com.rm.lib.webview.core.CompletionHandler;

import org.json.JSONObject;

/**
 * H5 页面可调用的原生方法；返回 true 表示已处理。默认都不处理，页面按需覆写
 */
public class BaseDsBridgeDelegate {

    public boolean openWebView(JSONObject data, CompletionHandler<JSONObject> handler) {
        return false;
    }

    public boolean closeWebView(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean jumpToNativePage(JSONObject data, CompletionHandler<String> handler) {
        return false;
    }

    public boolean sendMessageToNative(JSONObject data, CompletionHandler<String> handler) {
        return false;
    }

    public boolean getNickName(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean getToken(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean getUserId(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean getUserInfo(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean getLocation(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean navigateToAddress(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean checkBill(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean share(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean shareComplete(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean networkStatus(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean scan(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean copy(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean pay(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean serviceError(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean statistics(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean appointment(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean addressList(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean openStore(JSONObject data, CompletionHandler handler) {
        return false;
    }

    public boolean viewOrderDetails(JSONObject data, CompletionHandler handler) {
        return false;
    }
}
