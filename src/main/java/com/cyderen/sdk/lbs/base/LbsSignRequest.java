package com.cyderen.sdk.lbs.base;

import com.cyderen.sdk.core.BMSdkConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * LBS 请求的网关头：接口路径、appKey 与时间戳。
 */
public class LbsSignRequest {
    private String api;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-ca-api", api);
        headers.put("x-ca-key", BMSdkConfig.TOP_APP_KEY);
        headers.put("x-ca-timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return headers;
    }
}
