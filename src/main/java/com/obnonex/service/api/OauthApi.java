/*
 * Declares the Retrofit endpoints for the authorization login flow. Two fixed-path GETs check
 * whether a user can log in quickly and submit the user's approval, each for a uuid and clientId,
 * and each returns a Maybe. A third-party login call takes its full URL, Authorization header and
 * location and phone query values from each call.
 */
package com.obnonex.service.api;

import com.obnonex.bean.remoteresponse.supervip.InitOauthResponseBean;
import com.obnonex.bean.remoteresponse.supervip.ThirdOauthLoginResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OauthApi {

    /**
     * 判断用户是否快速登录接口
     */
    @GET("sp-oauth/sp/init_oauth")
    Maybe<InitOauthResponseBean> initOauth(@Query("uuid") String uuid, @Query("clientId") String clientId);

    /**
     * 用户授权登录
     */
    @GET("sp-oauth/sp/user_approavl")
    Maybe<InitOauthResponseBean> userApproavl(@Query("uuid") String uuid, @Query("clientId") String clientId, @Query("isApproavl") String code);

    /**
     * 第三方授权登录
     */
    @GET()
    Observable<ThirdOauthLoginResponseBean> unifiedAuth(@Url String authUrl,
                                                        @Header("Authorization") String appAuthToken,
                                                        @Query("uid") String uid,
                                                        @Query("lng") String lng,
                                                        @Query("lat") String lat,
                                                        @Query("brandCode") String brandCode,
                                                        @Query("cellphone") String cellphone);

}
