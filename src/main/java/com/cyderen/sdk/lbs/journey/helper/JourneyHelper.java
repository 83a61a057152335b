package com.cyderen.sdk.lbs.journey.helper;

import com.alibaba.fastjson.JSON;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.request.BMExceptionError;
import com.cyderen.sdk.core.net.response.ApiResult;
import com.cyderen.sdk.core.net.response.CommonError;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 行程上传到车：逐条上传，进度与失败的行程（按 uniqueId）回调给 IUploadListener（主线程）。
 */
public class JourneyHelper {

    interface JourneyApiService {
        @POST("v1/lbs-service/sdk/journey/upload")
        Observable<ApiResult<Object>> upload(@Body RequestBody body);
    }

    private static final JourneyApiService API = new Retrofit.Builder()
            .baseUrl("https://lbs.banma.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(JourneyApiService.class);

    public static void uploadSchedules(String vin, List<ScheduleDataEntity> schedules, IUploadListener listener) {
        int total = schedules.size();
        Map<String, ApiException> failed = new LinkedHashMap<>();
        Observable.fromIterable(schedules)
                .concatMap(entity -> {
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("vin", vin);
                    body.put("schedule", entity);
                    return API.upload(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(body)))
                            .map(result -> {
                                if (result.code != 0) {
                                    failed.put(entity.uniqueId, new ApiException(null, result.code, result.msg));
                                }
                                return entity;
                            })
                            .onErrorReturn(e -> {
                                failed.put(entity.uniqueId, BMExceptionError.accept(e));
                                return entity;
                            });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> listener.onProgress(schedules.indexOf(entity) + 1, total),
                        e -> {
                            failed.put("", new ApiException(e, CommonError.INVALIDCODE, String.valueOf(e.getMessage())));
                            listener.onError(failed, total);
                        },
                        () -> {
                            if (failed.isEmpty()) {
                                listener.onComplete(total);
                            } else {
                                listener.onError(failed, total);
                            }
                        });
    }
}
