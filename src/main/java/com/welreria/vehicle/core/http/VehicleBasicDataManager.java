package com.welreria.vehicle.core.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 车辆模块基础网络请求：表单 POST 到 {@link VehicleCoreConstant#getApiUrlBase()} 下的路径，
 * 返回响应原文（信封 {req_id, data, err_resp} 由调用方解析）
 */
public final class VehicleBasicDataManager {

    private static volatile VehicleApiService sApiService;

    private VehicleBasicDataManager() {
    }

    static VehicleApiService getApiService() {
        if (sApiService == null) {
            synchronized (VehicleBasicDataManager.class) {
                if (sApiService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    sApiService = new Retrofit.Builder()
                            .baseUrl(VehicleCoreConstant.getApiUrlBase() + "/")
                            .client(client)
                            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                            .build()
                            .create(VehicleApiService.class);
                }
            }
        }
        return sApiService;
    }

    /** POST 表单，返回响应原文；订阅在 io 线程，结果在主线程 */
    public static Observable<String> doPostToOriginalString(String url, Map<String, Object> params) {
        return getApiService().post(url, params)
                .map(body -> body.string())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 请求体写成表单：token、品牌、应用编号，其余字段按 JSON 放进 params */
    public static Observable<String> doPostToOriginalString(String url, BaseRequestBean request) {
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        Map<String, Object> form = new HashMap<>();
        form.put("token", request.getToken() == null ? "" : request.getToken());
        form.put("brandCode", VehicleCoreConstant.getBrandCode());
        form.put("appId", VehicleCoreConstant.getAppId());
        JsonElement params = json.get("params");
        form.put("params", params == null ? "{}" : params.toString());
        return doPostToOriginalString(url, form);
    }
}
