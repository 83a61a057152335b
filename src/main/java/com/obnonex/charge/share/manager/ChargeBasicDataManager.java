package com.obnonex.charge.share.manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnonex.charge.share.service.ChargeBasicApiService;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseResponse;
import com.welreria.mgbase.util.NetHelper;
import com.welreria.mgbase.util.RxUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

/**
 * 充电模块的网络请求：请求实体按表单字段 POST 到完整地址（NetConstant），返回 {"code","message","data"}
 */
public class ChargeBasicDataManager {

    private final DataManager dataManager;
    private final Gson gson = new Gson();

    @Inject
    public ChargeBasicDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * data 为整个返回的原始字符串
     */
    public Observable<BaseResponse<String>> execPostToOriginalString(String url, Object req) {
        return post(url, req).map(body -> {
            BaseResponse<String> response = envelope(body);
            response.setData(body);
            return response;
        });
    }

    /**
     * data 解析为 clazz
     */
    public <T> Observable<BaseResponse<T>> execPostToBeanData(String url, Object req, Class<T> clazz) {
        return post(url, req).map(body -> {
            BaseResponse<T> response = envelope(body);
            JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            if (data != null && !data.isJsonNull()) {
                response.setData(gson.fromJson(data, clazz));
            }
            return response;
        });
    }

    private Observable<String> post(String url, Object req) {
        // NetConstant 的完整地址在类加载时拼好；若当时根地址尚未设置，只剩路径，这里补上根地址
        String base = NetHelper.getBaseUrl();
        String fullUrl = url.startsWith("http") ? url : base + url;
        return dataManager.getServiceByURL(ChargeBasicApiService.class, base + "/")
                .post2(fullUrl, toFields(req))
                .map(body -> body.string())
                .compose(RxUtils.applySchedulers());
    }

    private <T> BaseResponse<T> envelope(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(json.has("code") ? json.get("code").getAsString() : null);
        response.setMessage(json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : "");
        return response;
    }

    /**
     * 实体的字段作为表单字段：简单值原样，列表、对象为 JSON 字符串
     */
    private Map<String, Object> toFields(Object req) {
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : gson.toJsonTree(req).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return fields;
    }
}
