package com.welreria.mgbase.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.pay.PayAliAndWxParamResponeBean;
import com.welreria.mgbase.pay.bean.PayModeResponseBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付网关
 */
public interface IPayApi {

    /**
     * 获取支付方式
     */
    @FormUrlEncoded
    @POST("pay/1.0/getPayGateway")
    Observable<BaseResponseBean<List<PayModeResponseBean>>> getPayGateway(@Field("data") String data);

    /**
     * 获取支付宝 / 微信的支付参数
     */
    @FormUrlEncoded
    @POST("pay/1.0/getPayParameters")
    Observable<BaseResponseBean<PayAliAndWxParamResponeBean>> getPayParameters(@Field("data") String data);
}
