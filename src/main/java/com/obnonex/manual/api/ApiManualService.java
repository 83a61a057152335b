/*
 * Declares the manual feature's two Retrofit calls, each sending its whole request as a single
 * string named data and returning an RxJava Observable.
 */
package com.obnonex.manual.api;

import com.obnonex.bean.remoteresponse.mine.ManualListResponBean;
import com.obnonex.bean.remoteresponse.mine.ManualVinListResponBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ApiManualService
 * 接口服务
 */
public interface ApiManualService {
    @GET("saicebook/1.1/getEbookInfo")
    Observable<ManualListResponBean> getEbookList(@Query("data") String body);

    /**
     * Here data goes as a form-encoded body field, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("saicebook/1.0/getUserInfoV2")
    Observable<ManualVinListResponBean> fetchVinList(@Field("data") String body);
}
