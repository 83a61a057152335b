package com.valtafen.etclibrary.listener;

/**
 * 接口请求的回调。各页面只实现自己用到的一个：成功与失败各沿一条默认链传下去，
 * 直到被页面覆盖的那个方法。
 */
public interface ResponseListener {

    /** 成功：应答数据 */
    default void onSuccess(String response) {
        handleResponse(response);
    }

    default void handleResponse(String response) {
        onResponse(response);
    }

    default void onResponse(String response) {
        onRequestSuccess(response);
    }

    default void onRequestSuccess(String response) {
        onSmsResponse(response);
    }

    default void onSmsResponse(String response) {
        onUploadSuccess(response);
    }

    default void onUploadSuccess(String response) {
        onResult(response);
    }

    default void onResult(String response) {
        onRequestResult(0, response);
    }

    default void onRequestResult(int resultCode, String response) {
        onResponse((Object) response);
    }

    default void onResponse(Object response) {
        onResult(response);
    }

    default void onResult(Object response) {
        onCallbackResult(response);
    }

    default void onCallbackResult(Object response) {
    }

    /** 失败：错误码与说明 */
    default void onError(int code, String message) {
        onFailure(code, message);
    }

    default void onFailure(int code, String message) {
        handleError(code, message);
    }

    default void handleError(int code, String message) {
        onRequestFailed(code, message);
    }

    default void onRequestFailed(int code, String message) {
        onRequestError(code, message);
    }

    default void onRequestError(int code, String message) {
        onUploadError(code, message);
    }

    default void onUploadError(int code, String message) {
        onErrorMessage(message);
    }

    default void onErrorMessage(String message) {
        onRetry(message);
    }

    default void onRetry(String message) {
    }

    default void onRequestStart(int requestState) {
    }

    default void onRequestProgress(int progress) {
    }
}
