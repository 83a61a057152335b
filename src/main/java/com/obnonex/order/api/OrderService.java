/*
 * Declares the order module's Retrofit endpoints, each returning an RxJava Observable of its
 * response bean. Requests take three shapes: form POSTs with a field map, form POSTs with a single
 * data field, and GETs with query parameters. getOrderList and getRefundOrderList receive their
 * full address at call time through @Url, so they can target ORDER_LIST_URL and
 * REFUND_ORDER_LIST_URL. The other calls use paths fixed in their annotations.
 */
package com.obnonex.order.api;

import com.obnonex.bean.remoteresponse.order.AccessoriesMallResponeBean;
import com.obnonex.bean.remoteresponse.order.ConfirmReceiptAccessoriesMallResponseBean;
import com.obnonex.bean.remoteresponse.order.DidiOrderDetailBean;
import com.obnonex.bean.remoteresponse.order.LiveDeLiveryRefundResponeBean;
import com.obnonex.bean.remoteresponse.order.OrderResponseBean;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.bean.remoteresponse.order.PrivatePileInstallResponseBean;
import com.obnonex.bean.remoteresponse.order.PrivateRepairResponseBean;
import com.obnonex.bean.remoteresponse.order.RefundResponseBean;
import com.obnonex.bean.remoteresponse.order.RoadDescueResponse;
import com.obnonex.bean.remoteresponse.order.VehicleMallResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderService {

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST()
    Observable<OrderResponseBean> getOrderList(@Url String url,
                                               @FieldMap Map<String, String> map);


    /**
     * 获取订单退款售后列表退款售后数据
     */
    @FormUrlEncoded
    @POST()
    Observable<RefundResponseBean> getRefundOrderList(@Url String url,
                                                      @FieldMap Map<String, String> map);


    /**
     * The path is written as a literal equal to GET_VEHICLE_MALL_URL, so changing that constant
     * does not move this call.
     */
    @FormUrlEncoded
    @POST("saicmall/1.0/getOrderHtmlUrl")
    Observable<VehicleMallResponseBean> getVehicleMallUrl(
            @FieldMap Map<String, String> map);

    /**
     * This literal matches GET_ACCESSORIES_MALL_URL, and getFansBenefitsUrl reaches the same path
     * through the constant without the from parameter.
     */
    @GET("index.php/openapi/sqcus/call")
    Observable<AccessoriesMallResponeBean> getAccessoriesMallUrl(@Query("id") String id, @Query("method") String method, @Query("from") String from, @Query("brandCode") String brandCode);

    /**
     * Both confirm calls share CONFIRM_RECEIPT_URL and differ only by the from query parameter,
     * which Retrofit omits when it is null.
     */
    @GET(Constant.CONFIRM_RECEIPT_URL)
    Observable<ConfirmReceiptAccessoriesMallResponseBean> confirmReceiptFansBenefits(@Query("id") String id, @Query("method") String method, @Query("brandCode") String brandCode);

    @GET(Constant.CONFIRM_RECEIPT_URL)
    Observable<ConfirmReceiptAccessoriesMallResponseBean> confirmAccessoriesMall(@Query("id") String id, @Query("method") String method, @Query("from") String from, @Query("brandCode") String brandCode);

    @GET(Constant.GET_ACCESSORIES_MALL_URL)
    Observable<AccessoriesMallResponeBean> getFansBenefitsUrl(@Query("id") String id, @Query("method") String method, @Query("brandCode") String brandCode);


    @FormUrlEncoded
    @POST(Constant.LIVE_DELIVERY_REFUND_ORDER_URL)
    Observable<LiveDeLiveryRefundResponeBean> getLiveDeliveryRefundOrder(@FieldMap Map<String, String> param);

    /**
     * PAY_ORDER_URL is absolute, so this call ignores the client's base URL.
     */
    @FormUrlEncoded
    @POST(Constant.PAY_ORDER_URL)
    Observable<PayResultResponseBean> goToPay(@FieldMap Map<String, String> param);


    /**
     * Like the invoice calls, this is field-encoded, and the caller serializes its request into
     * the single data field.
     */
    @FormUrlEncoded
    @POST(Constant.PRIVATE_PILE_INSTALL_URL)
    Observable<PrivatePileInstallResponseBean> getPrivateInstallOrder(@Field("data") String param);

    @FormUrlEncoded
    @POST(Constant.PRIVATE_PILE_REPAIR_URL)
    Observable<PrivateRepairResponseBean> getPrivateRepairOrder(@Field("data") String param);


    @FormUrlEncoded
    @POST(Constant.GET_DIDI_ORDER_DETAIL)
    Observable<DidiOrderDetailBean> getDidiOrderDetail(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST(Constant.GET_ROAD_RESCUE_URL)
    Observable<RoadDescueResponse> getRoadRescueDetail(@FieldMap Map<String, String> param);


}
