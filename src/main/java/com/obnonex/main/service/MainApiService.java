/*
 * Retrofit interface for two main-module calls. One is a form-encoded POST that sends the whole
 * device-id payload as a single string field named data. The other is a GET for the home image
 * config, where each map entry becomes a URL query parameter and the result arrives as a Maybe.
 */
package com.obnonex.main.service;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.BaseSocialResponseBean;
import com.obnonex.bean.remoteresponse.home.ImageConfigBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MainApiService {

    /**
     * 注册设备号
     */
    @FormUrlEncoded
    @POST(ApiConstant.REGIST_DEVICEID)
    Observable<BaseResponseBean> registerDeviceId(@Field("data") String map);


    /**
     * 首页图片配置
     */
    @GET(ApiConstant.PIC_COMFIG)
    Maybe<BaseSocialResponseBean<ImageConfigBean>> registerImageConfig(@QueryMap Map<String, String> map);
}
