/*
 * Declares a Retrofit endpoint that posts one form-encoded "data" field and delivers the parsed
 * driving-licence match response as a Maybe.
 */
package com.obnonex.benefits.api;

import com.obnonex.bean.remoteresponse.service.MaintainUploadDrivingLicense;

import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BenefitsApiService {

    /**
     * 权益模块涉及的远程接口
     */

    /**
     *鉴权
     * 没有登录时不判断，直接执行后续逻辑
     * 已经登录的，走认证接口
     *
     */
    @FormUrlEncoded
    @POST("saicas/1.0/checkIsMatchV2")
    Maybe<MaintainUploadDrivingLicense> checkIsMatch(@Field("data") String data);
}
