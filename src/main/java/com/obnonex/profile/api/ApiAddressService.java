package com.obnonex.profile.api;

import com.obnonex.base.BaseResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收货地址
 */
public interface ApiAddressService {

    @FormUrlEncoded
    @POST("address/1.0/getReceiptAddressList")
    Maybe<BaseResponseBean<String>> getReceiptAddressList(@Field("data") String data);

    @FormUrlEncoded
    @POST("address/1.0/addReceiptAddress")
    Maybe<BaseResponseBean<String>> addAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("address/1.0/updateReceiptAddress")
    Maybe<BaseResponseBean<Object>> updateAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("address/1.0/delReceiptAddress")
    Maybe<BaseResponseBean<Object>> delAddress(@Field("data") String data);
}
