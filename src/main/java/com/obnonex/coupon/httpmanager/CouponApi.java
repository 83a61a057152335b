package com.obnonex.coupon.httpmanager;

import com.obnonex.bean.remoteresponse.coupon.CouponCancelOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponCenterListResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponItemDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponListItemResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponOrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.bean.remoteresponse.coupon.TutaiThirdOauthLoginResponseBean;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.coupon.model.CouponRefundOrderDetailResponse;
import com.obnonex.widget.localbean.MenuItemBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 优惠券接口，请求体以 JSON 放在表单字段 data 中，返回 {code, message, data}
 */
public interface CouponApi {

    @FormUrlEncoded
    @POST("coupon/1.0/queryCouponTypeAndCount")
    Observable<BaseResponse<List<MenuItemBean>>> getCouponTypeAndCount(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/queryMyCouponList")
    Observable<BaseResponse<List<CouponListItemResponseBean.DataBean.ResultBean>>> getCouponList(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/tutaiAuthLogin")
    Observable<TutaiThirdOauthLoginResponseBean> getTutaiPidToken(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/queryCouponCenterList")
    Observable<BaseResponse<CouponCenterListResponseBean.DataBean>> getCouponCenterData(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/receiveFreeCoupon")
    Observable<BaseResponse<FreeCouponResponseBean.DataBean>> getFreeCouponData(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/queryCouponDetail")
    Observable<BaseResponse<CouponItemDetailResponseBean.DataBean>> getCouponDetailData(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/querySellingCouponDetail")
    Observable<BaseResponse<CouponItemDetailResponseBean.DataBean>> getBuyCouponDetailData(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/createCouponOrder")
    Observable<BaseResponse<CouponCreateOrderResponseBean.DataBean>> couponCreateOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/queryCouponOrderDetail")
    Observable<BaseResponse<CouponOrderDetailResponseBean.DataBean>> getCouponOrderDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/applyCouponRefund")
    Observable<BaseResponse<CouponRefundResponseBean>> applyCouponRefundOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/cancelCouponOrder")
    Observable<BaseResponse<CouponCancelOrderResponseBean>> cancelOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("coupon/1.0/queryCouponRefundDetail")
    Observable<CouponRefundOrderDetailResponse> getRefundDetail(@Field("data") String data);
}
