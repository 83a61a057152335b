package com.rm.lib.webview.js;

import com.rm.lib.webview.core.CompletionHandler;

import org.json.JSONObject;

/**
 * 原生对 H5 调用的实现（JsApi 按方法名转到这里）；未实现的调用不作处理
 */
public interface JsBridgeDelegate {

    default void webviewGetToken(CompletionHandler handler) {
    }

    default void webviewClose(JSONObject params, CompletionHandler handler) {
    }

    default void webviewShare(JSONObject params, CompletionHandler handler) {
    }

    default void webviewServiceError(JSONObject params, CompletionHandler handler) {
    }

    default void webviewGetLocation(JSONObject params, CompletionHandler handler) {
    }

    default void webviewCopy(JSONObject params, CompletionHandler handler) {
    }

    default void webviewScan(JSONObject params, CompletionHandler handler) {
    }

    default void webviewCheckBill(JSONObject params, CompletionHandler handler) {
    }

    default void webviewContact(JSONObject params, CompletionHandler handler) {
    }

    default void webviewNaviToAddress(JSONObject params, CompletionHandler handler) {
    }

    default void webviewOrderDetail(JSONObject params, CompletionHandler handler) {
    }

    default void webviewJumpToNativePage(JSONObject params, CompletionHandler handler) {
    }

    default void webviewRequestNetworkStatus(JSONObject params, CompletionHandler handler) {
    }

    default void webviewGetUserId(CompletionHandler handler) {
    }

    default void webviewGetNickName(CompletionHandler handler) {
    }

    default void webviewGetUserInfo(CompletionHandler handler) {
    }

    default void webviewAppointment(JSONObject params, CompletionHandler handler) {
    }

    default void webviewGoToPay(JSONObject params, CompletionHandler handler) {
    }

    default void webviewOpen(JSONObject params, CompletionHandler handler) {
    }

    default void webviewSendMessageToNative(JSONObject params, CompletionHandler handler) {
    }

    default void webviewStoreDetail(JSONObject params, CompletionHandler handler) {
    }
}
