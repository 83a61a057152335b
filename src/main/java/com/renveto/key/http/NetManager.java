package com.renveto.key.http;

import com.renveto.key.data.api.HttpApi;
import com.renveto.key.data.json.ActiveKeyJson;
import com.renveto.key.data.json.BaseResponse;
import com.renveto.key.data.json.JweResponse;
import com.renveto.key.data.json.PublicKeyResponse;
import com.renveto.key.data.json.ResultResponse;
import com.renveto.key.data.json.TimeSyncJson;
import com.renveto.key.utils.PhoneUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 钥匙云端接口：请求 JSON 由 {@link JsonRequestBody} 生成，URL 编码后放在 data 查询参数里
 */
public final class NetManager {

    /** 数字钥匙云端（与宿主 DKUrlConstants.DK_SDK_BASE_URL 同一地址） */
    public static final String BASE_URL = "https://mp.carservice.example/app-mp/digitalkey/";
    private static final String BRAND_CODE = "MG";

    private static volatile NetManager instance;
    private final HttpApi api;

    private NetManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    private static String encode(String json) {
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Single<BaseResponse<PublicKeyResponse>> requestPublicKey(String token, String vin, String licence, String dkServerSp) {
        return api.requestPublicKey(encode(JsonRequestBody.createPublicKeyBody(token, BRAND_CODE, vin, dkServerSp)));
    }

    public Single<BaseResponse<ResultResponse>> consultSession(String requestId, String vin, String token, String bleId, String dkServerSp) {
        return api.consultSession(encode(JsonRequestBody.createK1Body(token, PhoneUtils.getPhoneManufacturer(), PhoneUtils.getPhoneModel(),
                bleId, 0, null, null, vin, requestId, dkServerSp, BRAND_CODE)));
    }

    public Single<BaseResponse<TimeSyncJson>> timeSync(String token, String rnd, String vin, String dkServerSp, String krId) {
        return api.timeSync(encode(JsonRequestBody.createTimeSyncBody(token, rnd, vin, dkServerSp, krId)));
    }

    public Single<BaseResponse<ActiveKeyJson>> downLoadDigitalKey(String token, String vin, String deviceId,
                                                                  String phoneManufacturer, String phoneModel, String dkServerSp) {
        return api.downLoadDigitalKey(encode(JsonRequestBody.createDownLoadDigitalKeyBody(token, vin, deviceId, phoneManufacturer, phoneModel, dkServerSp)));
    }

    public Single<BaseResponse<ActiveKeyJson>> sendActiveCondition(String token, String vin, String deviceId, String dkServerSp) {
        return api.sendActiveCondition(encode(JsonRequestBody.createDownLoadDigitalKeyBody(token, vin, deviceId,
                PhoneUtils.getPhoneManufacturer(), PhoneUtils.getPhoneModel(), dkServerSp)));
    }

    public Single<BaseResponse<ResultResponse>> updateActivationStatus(String token, String vin, String dkServerSp) {
        return api.updateActivationStatus(encode(JsonRequestBody.createUpdateActivationStatusBody(token, vin, dkServerSp)));
    }

    public Single<BaseResponse<ResultResponse>> upLoadKeyDownloadStatus(String token, String krId, String vin, String status, String dkServerSp) {
        return api.upLoadKeyDownloadStatus(encode(JsonRequestBody.createUpLoadKeyDownloadStatusBody(token, krId, vin, status, dkServerSp)));
    }

    public Single<BaseResponse<JweResponse>> addOtherCardInstance(String token, String serialNumber, String dkServerSp, String brandCode) {
        return api.addOtherCardInstance(encode(JsonRequestBody.createAddOtherCardInstanceBody(token, serialNumber, dkServerSp, brandCode)));
    }
}
