/*
 * Declares the Retrofit endpoints for this module: form posts, plain GETs, a file download, a
 * token request and multipart uploads. Every call except getToken takes its full target URL at
 * call time through @Url. Every method except downloadFile returns an RxJava Observable.
 */
package com.obnonex.charge.share.service;

import com.obnonex.ossv2.bean.OssResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ChargeBasicApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post2(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    Observable<ResponseBody> get(@Url String url);

    /**
     * Returns a Call rather than an Observable, so the caller chooses when to execute it and reads
     * the body itself.
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
    @POST("comment/1.0/getToken")
    Observable<OssResponseBean<String>> getToken();
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @Part("data") RequestBody data, @PartMap Map<String, RequestBody> maps);

    /**
     * Sends one file in a part named files, where the overload above builds its parts from a map
     * whose keys name each part.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @Part("data") RequestBody data, @Part("files") MultipartBody.Part files);
}
