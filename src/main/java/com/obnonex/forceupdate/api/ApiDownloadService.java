/*
 * Declares the Retrofit call that posts one form-encoded "data" field to the update endpoint and
 * emits at most one parsed update response.
 */
package com.obnonex.forceupdate.api;

import com.obnonex.bean.remoteresponse.home.AppUpdateResponseBean;
import com.obnonex.forceupdate.constant.Constant;

import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiDownloadService {

    /**
     * 检测app更新
     *
     * @param params 参数
     * @return maybe
     */
    @FormUrlEncoded
    @POST(Constant.APP_UPDATE)
    Maybe<AppUpdateResponseBean> getDown(@Field("data") String params);
}
