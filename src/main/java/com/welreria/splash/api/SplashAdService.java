/*
 * Declares the Retrofit GET that fetches the splash advert and bottom-icon configuration; every
 * query parameter comes from the caller's map.
 */
package com.welreria.splash.api;

import com.obnonex.bean.remoteresponse.splash.SplashAdAndIcons;
import com.welreria.splash.constant.Constants;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * <pre>
 *     desc   : 闪屏广告和图标获取接口
 * </pre>
 */
public interface SplashAdService {

    @GET(Constants.GET_SPLASH_AD_AND_ICON)
    Call<SplashAdAndIcons> getSplashAdConfig(@QueryMap Map<String, String> paramMap);


}
