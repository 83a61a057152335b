package com.valtafen.etclibrary.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * ETC 服务端接口请求（同 state.ApiRequest）
 */
public class ApiRequest extends com.valtafen.etclibrary.state.ApiRequest {

    public ApiRequest(JSONObject json, String url, Context context, String requestId, long timestamp) {
        super(json, url, context, requestId, timestamp);
    }

    public ApiRequest(RequestParams params, String url, Context context, String requestId, long timestamp) {
        super(params, url, context, requestId, timestamp);
    }
}
