package com.valtafen.etclibrary.state;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utils.MessageHelper;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * ETC 服务端接口请求：JSON 或表单（含文件）POST，带流水号与时间戳，应答交给 ResponseListener
 */
public class ApiRequest {

    /** 地址无效（未取到服务地址）时的错误码 */
    public static final int CODE_NO_URL = -1;

    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    private final JSONObject json;
    private final RequestParams params;
    private final String url;
    private final Context context;
    private final String requestId;
    private final long timestamp;
    private ResponseListener listener;
    private boolean showLoading;

    public ApiRequest(JSONObject json, String url, Context context, String requestId, long timestamp) {
        this(json, null, url, context, requestId, timestamp);
    }

    public ApiRequest(RequestParams params, String url, Context context, String requestId, long timestamp) {
        this(null, params, url, context, requestId, timestamp);
    }

    private ApiRequest(JSONObject json, RequestParams params, String url, Context context, String requestId, long timestamp) {
        this.json = json;
        this.params = params;
        this.url = url;
        this.context = context;
        this.requestId = requestId;
        this.timestamp = timestamp;
    }

    public ApiRequest setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public ApiRequest setResponseListener(ResponseListener listener) {
        return setListener(listener);
    }

    public ApiRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public void post() {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onError(CODE_NO_URL, "服务地址无效");
                }
            });
            return;
        }
        if (showLoading && context instanceof Activity) {
            MessageHelper.getInstance().show((Activity) context);
        }
        Header[] requestHeaders = {
                new BasicHeader("requestId", requestId == null ? "" : requestId),
                new BasicHeader("timestamp", String.valueOf(timestamp))
        };
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissLoading();
                if (listener != null) {
                    listener.onSuccess(responseString);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissLoading();
                if (listener != null) {
                    listener.onError(statusCode, responseString != null ? responseString
                            : throwable != null ? throwable.getMessage() : "");
                }
            }
        };
        if (params != null) {
            CLIENT.post(context, url, requestHeaders, params, null, handler);
        } else {
            StringEntity entity = new StringEntity(json == null ? "{}" : json.toString(), "UTF-8");
            CLIENT.post(context, url, requestHeaders, entity, "application/json", handler);
        }
    }

    private void dismissLoading() {
        if (showLoading) {
            MessageHelper.getInstance().dismiss();
        }
    }

    public void send() {
        post();
    }

    public void request() {
        post();
    }

    public void execute() {
        post();
    }

    public void upload() {
        post();
    }

    public void sendJson() {
        post();
    }

    public void sendMultipart() {
        post();
    }
}
