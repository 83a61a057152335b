package com.valtafen.etclibrary.listener;

/**
 * 账单等查询接口的回调
 */
public interface AppSdkResponseListener {

    void onError(int code, String message);

    void onSuccess(String response);
}
