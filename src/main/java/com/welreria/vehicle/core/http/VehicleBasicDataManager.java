package com.welreria.vehicle.core.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 车控基础网络请求：表单 POST 到完整 URL。doPostToOriginalString 返回响应原文（数字钥匙的 DKRepository
 * 自己读信封 {req_id, data, err_resp}），{@link #parseData} 取出 data，err_resp 不为空时以
 * {@link VehicleHttpException} 结束。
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
                            .baseUrl("https://mp.carservice.example/app-mp/")
                            .client(client)
                            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                            .build()
                            .create(VehicleApiService.class);
                }
            }
        }
        return sApiService;
    }

    /** POST 表单，返回响应原文 */
    public static Observable<String> doPostToOriginalString(String url, Map<String, Object> params) {
        return doPostToOriginalEnvelope(url, params);
    }

    /** 请求体写成表单：token、品牌、应用编号，params 按 JSON */
    public static Observable<String> doPostToOriginalString(String url, com.welreria.vehicle.base.BaseRequestBean request) {
        com.google.gson.JsonObject json = new com.google.gson.Gson().toJsonTree(request).getAsJsonObject();
        Map<String, Object> form = new java.util.HashMap<>();
        form.put("token", request.getToken() == null ? "" : request.getToken());
        form.put("brandCode", com.welreria.vehicle.core.constant.VehicleCoreConstant.getBrandCode());
        form.put("appId", com.welreria.vehicle.core.constant.VehicleCoreConstant.getAppId());
        JsonElement params = json.get("params");
        form.put("params", params == null ? "{}" : params.toString());
        return doPostToOriginalEnvelope(url, form);
    }

    /** POST 表单，返回整个响应原文，订阅在 io 线程，结果在主线程。 */
    public static Observable<String> doPostToOriginalEnvelope(String url, Map<String, Object> params) {
        return getApiService().post(url, params)
                .map(body -> body.string())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 下载文件到 savePath，返回 savePath */
    public static Observable<String> download(String url, String savePath) {
        return getApiService().downloadFile(url)
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("download failed: " + response.code());
                    }
                    java.io.File file = new java.io.File(savePath);
                    java.io.File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (java.io.InputStream in = response.body().byteStream();
                         java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                    return savePath;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 从信封中取出 data；err_resp 不为空时抛出 {@link VehicleHttpException}。 */
    public static String parseData(String content) {
        JsonObject json = JsonParser.parseString(content).getAsJsonObject();
        JsonElement err = json.get("err_resp");
        if (err != null && err.isJsonObject()) {
            JsonObject errJson = err.getAsJsonObject();
            int code = errJson.has("code") ? errJson.get("code").getAsInt() : -1;
            String msg = errJson.has("msg") ? errJson.get("msg").getAsString() : "";
            throw new VehicleHttpException(code, msg);
        }
        JsonElement data = json.get("data");
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    /** 接口返回 err_resp 时的异常。 */
    public static class VehicleHttpException extends RuntimeException {
        public final int code;

        public VehicleHttpException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
