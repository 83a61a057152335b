package com.valtafen.etclibrary.request;

import android.content.Context;

import com.valtafen.etclibrary.listener.AppSdkResponseListener;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.state.ApiRequest;

import org.json.JSONObject;

/**
 * 查询类接口请求，回调 AppSdkResponseListener
 */
public class AppSdkBaseRequest {

    private final ApiRequest request;

    public AppSdkBaseRequest(JSONObject json, String url, Context context, String requestId, long timestamp) {
        request = new ApiRequest(json, url, context, requestId, timestamp);
    }

    public void setResponseListener(final AppSdkResponseListener listener) {
        request.setListener(new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public void execute() {
        request.post();
    }
}
