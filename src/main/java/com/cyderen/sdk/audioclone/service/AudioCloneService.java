package com.cyderen.sdk.audioclone.service;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.RecordBean;
import com.cyderen.sdk.audioclone.bean.TrainBean;
import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean;
import com.cyderen.sdk.audioclone.bean.VinTtsBean;
import com.cyderen.sdk.audioclone.bean.VoiceBean;
import com.cyderen.sdk.audioclone.callback.BMDecibelCheckCallback;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.request.BMExceptionError;
import com.cyderen.sdk.core.net.response.CommonError;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 声音复刻服务：接口在斑马网关（JSON 请求，响应 {code, msg, data}），分贝检测用麦克风（16kHz 单声道）。
 * 每个请求返回一个请求号，回调在主线程。
 */
public class AudioCloneService implements IAudioClone {

    private static final String BASE_URL = "https://tts.banma.example/v1/audio-clone/";
    private static final AudioCloneService INSTANCE = new AudioCloneService();
    private static final int DECIBEL_CHECK_READS = 10;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger requestId = new AtomicInteger();

    public static AudioCloneService getInstance() {
        return INSTANCE;
    }

    private <T> int post(String api, Map<String, Object> params, RequestBody body, Type type, BMResultCallback<T> callback) {
        int id = requestId.incrementAndGet();
        RequestBody requestBody = body != null ? body
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(BASE_URL + api).post(requestBody).build()).execute()) {
                JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                int code = json.has("code") ? json.get("code").getAsInt() : CommonError.INVALIDCODE;
                if (code != 0) {
                    String msg = json.has("msg") ? json.get("msg").getAsString() : "";
                    main.post(() -> callback.onFail(new ApiException(null, code, msg)));
                    return;
                }
                T data = new Gson().fromJson(json.get("data"), type);
                main.post(() -> callback.onSuccess(data));
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.onFail(BMExceptionError.accept(e)));
            }
        }).start();
        return id;
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Override
    public int getProbationDays(BMResultCallback<Integer> callback) {
        return post("probationDays", params(), null, Integer.class, callback);
    }

    @Override
    public int getVinTtsList(BMResultCallback<List<VinTtsBean>> callback) {
        return post("vinTtsList", params(), null, new TypeToken<List<VinTtsBean>>() { }.getType(), callback);
    }

    @Override
    public int getVoiceList(String type, String language, BMResultCallback<List<VoiceBean>> callback) {
        return post("voiceList", params("type", type, "language", language), null, new TypeToken<List<VoiceBean>>() { }.getType(), callback);
    }

    @Override
    public int checkNewTtsUser(BMResultCallback<Boolean> callback) {
        return post("checkNewUser", params(), null, Boolean.class, callback);
    }

    @Override
    public int queryUserVoiceStatus(BMResultCallback<UserVoiceStatusBean> callback) {
        return post("userVoiceStatus", params(), null, UserVoiceStatusBean.class, callback);
    }

    @Override
    public int updateVoiceName(String voiceId, String name, BMResultCallback<Boolean> callback) {
        return post("updateVoiceName", params("voiceId", voiceId, "name", name), null, Boolean.class, callback);
    }

    @Override
    public int disclaimerStatus(String voiceId, BMResultCallback<Boolean> callback) {
        return post("disclaimer/status", params("voiceId", voiceId), null, Boolean.class, callback);
    }

    @Override
    public int disclaimerEdit(String voiceId, boolean status, BMResultCallback<Boolean> callback) {
        return post("disclaimer/edit", params("voiceId", voiceId, "status", status), null, Boolean.class, callback);
    }

    @Override
    public int disclaimerQuery(String voiceId, BMResultCallback<String> callback) {
        return post("disclaimer/query", params("voiceId", voiceId), null, String.class, callback);
    }

    @Override
    public int deleteVoice(String voiceId, BMResultCallback<Boolean> callback) {
        return post("deleteVoice", params("voiceId", voiceId), null, Boolean.class, callback);
    }

    @Override
    public int activateVoice(String voiceId, List<String> vinList, BMResultCallback<Boolean> callback) {
        return post("activateVoice", params("voiceId", voiceId, "vinList", vinList), null, Boolean.class, callback);
    }

    @Override
    public int createTrainTask(String voiceId, String name, Gender gender, AudioTextType type, String deviceSn, BMResultCallback<TrainBean> callback) {
        return post("train/create", params("voiceId", voiceId, "name", name, "gender", gender.name(), "type", type.name(), "deviceSn", deviceSn),
                null, TrainBean.class, callback);
    }

    @Override
    public int submitTrainTask(String voiceId, BMResultCallback<Boolean> callback) {
        return post("train/submit", params("voiceId", voiceId), null, Boolean.class, callback);
    }

    @Override
    public int checkAudioFile(String trainId, String textId, File file, BMResultCallback<RecordBean> callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("trainId", trainId)
                .addFormDataPart("textId", textId)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("audio/wav"), file))
                .build();
        return post("train/checkAudio", null, body, RecordBean.class, callback);
    }

    /**
     * 从麦克风读 DECIBEL_CHECK_READS 次，每次回调进度（到 100）与至今的最小、最大分贝。
     */
    @Override
    public void decibelCheck(int bufferSizeInBytes, BMDecibelCheckCallback callback) {
        new Thread(() -> {
            AudioRecord record = null;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
                record.startRecording();
                short[] buffer = new short[bufferSizeInBytes / 2];
                int minDb = Integer.MAX_VALUE;
                int maxDb = 0;
                for (int i = 1; i <= DECIBEL_CHECK_READS; i++) {
                    int read = record.read(buffer, 0, buffer.length);
                    double sum = 0;
                    for (int j = 0; j < read; j++) {
                        sum += buffer[j] * buffer[j];
                    }
                    int db = read > 0 && sum > 0 ? (int) (10 * Math.log10(sum / read)) : 0;
                    minDb = Math.min(minDb, db);
                    maxDb = Math.max(maxDb, db);
                    int progress = i * 100 / DECIBEL_CHECK_READS;
                    int min = minDb;
                    int max = maxDb;
                    main.post(() -> callback.onSuccess(progress, min, max));
                }
            } catch (RuntimeException e) {
                main.post(() -> callback.onFail(BMExceptionError.accept(e)));
            } finally {
                if (record != null) {
                    record.release();
                }
            }
        }).start();
    }
}
