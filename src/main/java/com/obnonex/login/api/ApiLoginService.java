package com.obnonex.login.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.account.LoginResponseBean;
import com.obnonex.bean.remoteresponse.account.QuickLoginResponseBean;
import com.obnonex.bean.remoteresponse.account.VCode2MobileResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 账号接口，请求体以 JSON 放在表单字段 data 中
 */
public interface ApiLoginService {

    @FormUrlEncoded
    @POST("user/1.0/loginByPassword")
    Maybe<LoginResponseBean> loginByPassword(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/vCode2Mobile")
    Maybe<VCode2MobileResponseBean> vCode2Mobile(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/quickLoginByVCode")
    Maybe<QuickLoginResponseBean> quickLoginByVCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/checkMobileDulp")
    Maybe<BaseResponseBean<Boolean>> checkMobileDulp(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/validateVCode")
    Maybe<BaseResponseBean<Boolean>> validateVCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/retrievePwd")
    Maybe<BaseResponseBean> retrievePwd(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/register")
    Maybe<LoginResponseBean> register(@Field("data") String data);
}
