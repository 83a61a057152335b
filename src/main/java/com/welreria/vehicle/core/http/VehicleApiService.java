/*
 * Retrofit service whose methods take the full request URL at call time and return RxJava
 * observables of raw response bodies.
 */
package com.welreria.vehicle.core.http;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface VehicleApiService {
    @GET
    Observable<ResponseBody> get(@Url String url);

    /**
     * Each map entry is sent as a form-encoded field, not as a JSON body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> jsonBody);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);

}
