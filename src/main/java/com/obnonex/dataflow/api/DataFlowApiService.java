/*
 * Declares the Retrofit endpoints for the data-flow screens, each a form-encoded POST whose fields
 * come straight from the caller's map. Every call returns the raw response body in an RxJava
 * Observable, so the request runs on subscribe and the caller does all parsing. getFlowData and
 * getWifiData post to the same path and differ only in the fields passed.
 */
package com.obnonex.dataflow.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataFlowApiService {

    //创建订单接口
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/zmall/1.0/orderCreate")
    Observable<ResponseBody> createPayOrder(@FieldMap Map<String, Object> map);

    //流量详情
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/app-mp/zmall/1.1/goodsList")
    Observable<ResponseBody> getFlowData(@FieldMap Map<String, Object> map);

    //流量汇总
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/profile/1.0/summary")
    Observable<ResponseBody> getFlowSummary(@FieldMap Map<String, Object> map);

      //流量详情
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/app-mp/zmall/1.1/goodsList")
    Observable<ResponseBody> getWifiData(@FieldMap Map<String, Object> map);

    //去支付
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/pay/1.0/redirectPayUrl")
    Observable<ResponseBody> goToPay(@FieldMap Map<String, Object> map);


    /**
     * Requests one order's detail using the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/zmall/1.0/orderDetail")
    Observable<ResponseBody> OrderDetail(@FieldMap Map<String,Object> map);

    /**
     * Requests cancellation of an order described by the map's fields.
     */
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/zmall/1.0/cancelOrder")
    Observable<ResponseBody> CancelOrder(@FieldMap Map<String, Object> map);

    /**
     * Requests vehicle info; the map carries whatever lookup fields the caller sets.
     */
    @FormUrlEncoded
    @POST("https://mp.vehicle-mall.example/app-mp/user/1.0/findVehicleInfo")
    Observable<ResponseBody> requestVehicleInfoByVin(@FieldMap Map<String, Object> map);
}
