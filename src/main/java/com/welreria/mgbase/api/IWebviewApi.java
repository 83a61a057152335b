/*
 * Declares two Retrofit endpoints that return RxJava Observables of BaseResponseBean: a GET that
 * creates a session from a single data query parameter, and a form-encoded POST that sends token
 * and context fields.
 */
package com.welreria.mgbase.api;

import com.obnonex.base.BaseResponseBean;
import com.welreria.mgbase.data.SessionEntity;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IWebviewApi {

    @GET("uais/1.0/createSession")
    Observable<BaseResponseBean<SessionEntity>> createSession(@Query("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/encryptContext")
    Observable<BaseResponseBean> getUserId(@Field("token") String token, @Field("context") String context);

}
