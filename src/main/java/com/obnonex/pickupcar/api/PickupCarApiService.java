/*
 * Declares the Retrofit endpoints for the pick-up and delivery car service. Every method sends an
 * HTTP POST with a form-encoded body whose only field, "data", carries a string the caller has
 * already built, and returns an RxJava 3 Observable of the matching response bean. The interface
 * fixes only the path, the field name and the response type, so all request content is decided by
 * the caller. The paths are relative, so Retrofit resolves them against the base URL of the
 * Retrofit instance that creates this service. Most paths sit under saicpadc/1.0, while
 * findMaintenanceBookingOrderByUser and getPickupCarOrderDetail go to saicas/1.0.
 */
package com.obnonex.pickupcar.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.entity.CreateOrderResponseBean;
import com.obnonex.pickupcar.entity.DeleteHistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.FindMaintenanceBookingOrderByUserResponseBean;
import com.obnonex.pickupcar.entity.GetCancelReasonListResponseBean;
import com.obnonex.pickupcar.entity.GetPraiseInfoResponseBean;
import com.obnonex.pickupcar.entity.HistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.OrderDetailResponseBean;
import com.obnonex.pickupcar.entity.OrderPriceResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.pickupcar.entity.PickupMapPathResponseBean;
import com.obnonex.pickupcar.entity.PickupOrderPicResponseBean;
import com.obnonex.pickupcar.entity.RefundDetailResponseBean;
import com.obnonex.pickupcar.entity.SavePraiseInfoResponseBean;
import com.obnonex.pickupcar.entity.SendTimeRegionResponseBean;
import com.obnonex.pickupcar.entity.SupportCityResponseBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Two methods call a path ending in getOrderDetail, one under saicas and one under saicpadc, and
 * they parse different beans, so changing a prefix changes both the server area and the expected
 * response format. getPickupCarOrderDetail parses the body straight into the nested
 * MaintainDetailResponBean.DataBean rather than an outer wrapper. getOrderPaymentUrl reuses
 * CreateOrderResponseBean, so changing that bean's fields affects both the order-creation response
 * and the payment response.
 */
public interface PickupCarApiService {


	/**
	 * 获取支持取送车的城市列表
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getSupportCity")
	Observable<SupportCityResponseBean> getSupportCity(@Field("data") String param);

	/**
	 * 获取历史地址信息
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getHistoryAddress")
	Observable<HistoryAddressResponseBean> getHistoryAddress(@Field("data") String param);

	/**
	 * 获取预约时间段
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getTimeRegion")
	Observable<SendTimeRegionResponseBean> getTimeRegion(@Field("data") String param);

	/**
	 * 创建订单
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/createOrderV2")
	Observable<CreateOrderResponseBean> createOrder(@Field("data") String param);

	/**
	 * 支付订单
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/insorderpay")
	Observable<CreateOrderResponseBean> getOrderPaymentUrl(@Field("data") String param);

	/**
	 * 删除历史地址
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/deleteHistoryAddress")
	Observable<DeleteHistoryAddressResponseBean> deleteHistoryAddress(@Field("data") String param);

	/**
	 * 新增历史地址
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/addAddress")
	Observable<BaseResponseBean> addHistoryAddress(@Field("data") String param);

	/**
	 * 按用户查询保养预约订单
	 */
	@FormUrlEncoded
	@POST("saicas/1.0/findMaintenanceBookingOrderByUser")
	Observable<FindMaintenanceBookingOrderByUserResponseBean> findMaintenanceBookingOrderByUser(@Field("data") String param);

	/**
	 * 获取取送车订单详情
	 */
	@FormUrlEncoded
	@POST("saicas/1.0/getOrderDetail")
	Observable<MaintainDetailResponBean.DataBean> getPickupCarOrderDetail(@Field("data") String param);

	/**
	 * 获取订单详情
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getOrderDetail")
	Observable<OrderDetailResponseBean> getOrderDetail(@Field("data") String param);

	/**
	 * 获取退款详情
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getRefundDetail")
	Observable<RefundDetailResponseBean> getRefundDetail(@Field("data") String param);

	/**
	 * 获取司机位置
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getDriverPosition")
	Observable<PickupMapPathResponseBean> getDriverPositionInfo(@Field("data") String param);

	/**
	 * 获取订单价格
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getOrderPrice")
	Observable<OrderPriceResponseBean> getOrderPrice(@Field("data") String param);

	/**
	 * 获取取消订单原因
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getCancelReasonList")
	Observable<GetCancelReasonListResponseBean> getCancelReasonList(@Field("data") String param);

	/**
	 * 查询可用优惠券
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/findCouponItemCanUse")
	Observable<PickupCarCouponResponBean> getMaintainCoupons(@Field("data") String param);

	/**
	 * 查询评价信息
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getPraiseInfo")
	Observable<GetPraiseInfoResponseBean> getPraiseInfo(@Field("data") String param);

	/**
	 * 保存评价信息
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/savePraiseInfo")
	Observable<SavePraiseInfoResponseBean> savePraiseInfo(@Field("data") String param);

	/**
	 * 取消取送车订单
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/cancelOrder")
	Observable<CancelOrderResponseBean> cancelOrder(@Field("data") String param);

	/**
	 * 获取订单车辆图片
	 */
	@FormUrlEncoded
	@POST("saicpadc/1.0/getOrderCarPic")
	Observable<PickupOrderPicResponseBean> getOrderCarPic(@Field("data") String param);
}
