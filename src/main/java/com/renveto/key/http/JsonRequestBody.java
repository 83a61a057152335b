/*
 * Builds the JSON text for the key service's HTTP requests with Gson, and wraps such text as an
 * OkHttp request body. Each static builder fills a "params" object with its request fields and
 * nests it in an outer object that usually also carries the token. The builders return the
 * serialized String rather than a body instance. An instance only holds finished text, reports it
 * as application/json and streams it out as UTF-8 when OkHttp writes the request.
 */
package com.renveto.key.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * The single field is set once in the private constructor and read by both writeTo and getJson, so
 * the text sent and the text returned always match.
 */
public class JsonRequestBody extends RequestBody {

    private static final String TAG = "JsonRequestBody";
    /**
     * Parsed once per class load; the type carries no charset parameter, while writeTo always
     * encodes UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json");
    private final String jsonString;

    /**
     * Private, so instances can only be made from inside this class.
     */
    private JsonRequestBody(String jsonString) {
        this.jsonString = jsonString;
    }

    /**
     * 创建 k1 的request body
     */
    public static String createK1Body(String token,
                                      String phoneManufacturer,
                                      String phoneModel,
                                      String indexNo,
                                      int dkType,
                                      String ka,
                                      String deviceId,
                                      String vin,
                                      String ktl,
                                      String dkServerSp,
                                      String brandCode) {
        // Shape produced: {"token":…,"params":{…}}; with Gson's default settings a null argument
        // makes its field drop out of the output rather than appear as null.
        JsonObject params = new JsonObject();
        params.addProperty("phoneManufacturer", phoneManufacturer);
        params.addProperty("phoneModel", phoneModel);
        params.addProperty("indexNo", indexNo);

        // dkType is an int, so it goes out as a JSON number, not a quoted string.
        params.addProperty("dkType", dkType);
        params.addProperty("ka", ka);


        params.addProperty("deviceId", deviceId);
        params.addProperty("vin", vin);
        // The ktl argument is written under the key "requestId", so the JSON has no ktl field.
        params.addProperty("requestId", ktl);
        params.addProperty("dkServerSp", dkServerSp);
        params.addProperty("brandCode", brandCode);


        // A new Gson per call; each builder serializes on its own and keeps no shared state.
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * 时间校准
     */
    public static String createTimeSyncBody(
            String token,
            String rnd,
            String vin,
            String dkServerSp,
            String krId) {

        JsonObject params = new JsonObject();
        params.addProperty("rnd", rnd);
        params.addProperty("vin", vin);
        params.addProperty("dkServerSp", dkServerSp);
        params.addProperty("krId", krId);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);
        return new Gson().toJson(body);
    }


    /**
     * 查询公钥
     */
    public static String createPublicKeyBody(
            String token,
            String brandCode,
            String vin,
            String dkServerSp) {

        JsonObject params = new JsonObject();
        params.addProperty("vin", vin);
        params.addProperty("dkServerSp", dkServerSp);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        // Unlike the other builders, brandCode sits at the top level next to token, not inside
        // params.
        body.addProperty("brandCode", brandCode);
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * 创建查询白名单的请求
     */
    public static String createWhiteBody(String token, String udid) {
        JsonObject params = new JsonObject();
        params.addProperty("udid", udid);
        // osTypeCode is fixed here, the caller cannot change it, and it is written as the number
        // 1, not a string.
        params.addProperty("osTypeCode", 1);

        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * 生成TSK的数据
     */
    public static String generateTSKBody(String requestId,
                                         String pk2,
                                         String sp12,
                                         String indexNo,
                                         String dkServerSp) {

        // There is no token parameter, so the output has only the params object, e.g.
        // {"params":{"requestId":…,"pk2":…,…}}.
        JsonObject params = new JsonObject();
        params.addProperty("requestId", requestId);
        params.addProperty("pk2", pk2);
        params.addProperty("sp12", sp12);
        params.addProperty("indexNo", indexNo);
        params.addProperty("dkServerSp", dkServerSp);


        JsonObject body = new JsonObject();
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * 创建更新激活状态的json字符串
     */
    public static String createUpdateActivationStatusBody(String token,
                                                          String vin,
                                                          String dkServerSp) {

        JsonObject params = new JsonObject();
        params.addProperty("vin", vin);
        params.addProperty("dkServerSp", dkServerSp);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * 创建下载数字钥匙的请求Body
     */
    public static String createDownLoadDigitalKeyBody(
            String token,
            String vin,
            String deviceId,
            String phoneManufacturer,
            String phoneModel,
            String dkServerSp) {


        JsonObject params = new JsonObject();
        params.addProperty("vin", vin);
        params.addProperty("deviceId", deviceId);
        params.addProperty("phoneManufacturer", phoneManufacturer);
        params.addProperty("phoneModel", phoneModel);
        params.addProperty("dkServerSp", dkServerSp);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);

        return new Gson().toJson(body);
    }

    /**
     * 创建上传钥匙下载状态的请求Body
     */
    public static String createUpLoadKeyDownloadStatusBody(
            String token,
            String krId,
            String vin,
            String status,
            String dkServerSp) {


        // status is a String, so it goes out quoted even if it holds digits.
        JsonObject params = new JsonObject();
        params.addProperty("krId", krId);
        params.addProperty("vin", vin);
        params.addProperty("status", status);
        params.addProperty("dkServerSp", dkServerSp);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);

        return new Gson().toJson(body);
    }

    /**
     * 判断手机和app特征
     */
    public static String createJudgeMobilePropertyBody(String token,
                                                       String terminal,
                                                       String romVersion,
                                                       String clientVersion) {

        JsonObject params = new JsonObject();

        params.addProperty("terminal", terminal);
        params.addProperty("romVersion", romVersion);
        params.addProperty("clientVersion", clientVersion);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * 创建添加卡片实例
     */
    public static String createAddOtherCardInstanceBody(String token,
                                                        String serialNumber,
                                                        String dkServerSp,
                                                        String brandCode) {
        // brandCode goes inside params here, unlike in createPublicKeyBody.
        JsonObject params = new JsonObject();
        params.addProperty("serialNumber", serialNumber);
        params.addProperty("dkServerSp", dkServerSp);
        params.addProperty("brandCode", brandCode);


        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("params", params);
        return new Gson().toJson(body);
    }

    /**
     * Same constant for every instance, so each body built here is sent as application/json.
     */
    @Nullable
    @Override
    public MediaType contentType() {
        return JSON_TYPE;
    }

    /**
     * Called by OkHttp when the request is sent; the text is written as UTF-8 bytes in one call.
     * contentLength is not overridden, so OkHttp's default of -1 leaves the length unknown to it.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(jsonString);
    }

    /**
     * Returns the exact text writeTo sends; reading it does not touch any sink.
     */
    public String getJson() {
        return jsonString;
    }
}
