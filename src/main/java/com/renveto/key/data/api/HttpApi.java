/*
 * Declares the Retrofit endpoints the key module calls; Retrofit builds the implementation and
 * puts the base URL it was configured with in front of each relative path. Nine of the methods
 * take one query parameter "data" marked encoded=true, so Retrofit puts the string into the URL as
 * given and the caller must pass it already URL-encoded; the POST methods also send it in the
 * query string, not in a body. Those nine return an RxJava Single of BaseResponse, so nothing is
 * sent until the Single is subscribed, and the payload type T comes from each declared return
 * type.
 */
package com.renveto.key.data.api;

import com.renveto.key.data.json.ActiveKeyJson;
import com.renveto.key.data.json.BaseResponse;
import com.renveto.key.data.json.JweResponse;
import com.renveto.key.data.json.PublicKeyResponse;
import com.renveto.key.data.json.ResultResponse;
import com.renveto.key.data.json.TimeSyncJson;
import com.renveto.key.data.json.WhiteResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApi {
    /**
     * 获取白盒初始化信息
     *
     * @param data param
     * @return response
     */
    @GET("1.0/whiteBoxInit")
    Single<BaseResponse<WhiteResponse>> initWhiteBox(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 请求公钥
     *
     * @param data param
     * @return response
     */
    @GET("1.0/publicKeyExchange")
    Single<BaseResponse<PublicKeyResponse>> requestPublicKey(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 协商密钥接口
     *
     * @param data param
     * @return response
     */
    @POST("1.0/generateTSK")
    Single<BaseResponse<ResultResponse>> consultSession(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 时间同步
     *
     * @param data param
     * @return response
     */
    @POST("1.1/timeSync")
    Single<BaseResponse<TimeSyncJson>> timeSync(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 获取Kr
     *
     * @param data param
     * @return response
     */
    @POST("1.0/downLoadDigitalKey")
    Single<BaseResponse<ActiveKeyJson>> downLoadDigitalKey(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 上传安全信息
     *
     * @param data param
     * @return resp
     */
    @POST("1.0/addOtherCardInstance")
    Single<BaseResponse<JweResponse>> addOtherCardInstance(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 上传Kr下载状态
     *
     * @param data param
     * @return resp
     */
    @POST("1.0/upLoadKeyDowloadStatus")
    Single<BaseResponse<ResultResponse>> upLoadKeyDownloadStatus(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * Kr未下载上传保护条件
     *
     * @param data param
     * @return resp
     */
    @POST("1.0/uploadActivationCondition")
    Single<BaseResponse<ActiveKeyJson>> sendActiveCondition(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * 更新激活状态
     *
     * @param data param
     * @return response
     */
    @POST("1.0/updateActivationStatus")
    Single<BaseResponse<ResultResponse>> updateActivationStatus(
            @Query(value = "data", encoded = true) String data
    );

    /**
     * Unlike the other methods this returns a Retrofit Call, so the caller runs it with execute or
     * enqueue, and Retrofit URL-encodes its three query values itself; the next method uses an
     * absolute URL, which replaces the base URL, and its Single yields a bare JweResponse without
     * the BaseResponse envelope.
     */
    @GET("1.0/residential/r/api/ctm/party/deviceRegisteredId")
    Call<BaseResponse<Boolean>> registeredID(
            @Query("deviceId") long deviceId,
            @Query("type") String type,
            @Query("registeredId") String registeredId
    );

    // 临时加密请求接口
    @GET("http://dk-api.example:8123/dk-icce/v1/passes/createJwe")
    Single<JweResponse> addOtherCardInstanceTemp();
}
