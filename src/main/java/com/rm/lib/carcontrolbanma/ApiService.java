/*
 * Retrofit interface with one form-encoded POST to a full URL, returning the raw body as an RxJava
 * Observable.
 */
package com.rm.lib.carcontrolbanma;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> requestMap);

}
