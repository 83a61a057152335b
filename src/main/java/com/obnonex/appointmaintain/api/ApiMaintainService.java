/*
 * Declares the HTTP endpoints that the maintenance-appointment screens call through Retrofit. They
 * cover service and dealer lists, order creation and cancellation, pricing and coupons, arrival
 * times, service records, ratings, vehicle data, driving licences and benefit cards. Every method
 * takes one String named data, which is the whole request payload, and returns a stream that
 * carries the decoded response bean. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates this service. No state is shared between calls, so they can
 * be made in any order.
 */
package com.obnonex.appointmaintain.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.bean.remoteresponse.repair.ArriveTimeResponseBean;
import com.obnonex.bean.remoteresponse.service.MainToShopDateBean;
import com.obnonex.bean.remoteresponse.service.CancelBookOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainAttorneyFormResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsFreeCardResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseAuthResponseBeans;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainOrdEvaResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainPriceResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainRecordListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceBenefitsResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceCardRule;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceRule;
import com.obnonex.bean.remoteresponse.service.MaintianAllItemResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordDetailResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordEditResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. Because the return types are Observable and
 * Maybe, the Retrofit instance needs an RxJava 3 call adapter. Methods marked FormUrlEncoded send
 * data as a form field in the request body. Retrofit rejects a Field parameter on a method without
 * FormUrlEncoded, so the two annotations must stay together. The GET methods, and getAttorneyForm,
 * which is a POST without form encoding, put data in the query string instead, so their payload
 * length is bounded by the URL. searchBranchInfoList returns Maybe, so it completes with at most
 * one response.
 */
public interface ApiMaintainService {
    /**
     * 用于获取预约养护的列表页面-服务型系列列表数据
     */
    @FormUrlEncoded
    @POST("saicas/1.0/searchMaintenanceServiceCombo")
    Observable<MaintainServiceListResponseBean> getMaintainServiceList(@Field("data") String data);

    /**
     * 用于获取预约养护的列表页面-选择经销商列表数据
     */
    @FormUrlEncoded
    @POST("saicas/1.0/getDealerInfoAfterSaleList")
    Maybe<MaintainDealerListResponseBean> searchBranchInfoList(@Field("data") String data);

    /**
     * 用于服务型养护提交预约订单
     */
    @FormUrlEncoded
    @POST("saicas/1.0/createMaintenanceOrderSaic")
    Observable<MaintainCreateOrderResponseBean> createMainOrder(@Field("data") String data);

    /**
     * <p>用于经营型养护提交预约订单</p>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/createOrder")
    Observable<MaintainCreateOrderResponseBean> createMaintenanceOrder(@Field("data") String data);

    /**
     * <p>经营型养护二次提交时，获取预约订单详情数据</p>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/getBookingOrderByBookingOrderId")
    Observable<MaintainDetailResponBean> getMaintainDetail(@Field("data") String data);

    /**
     * <p>经营型养护</p>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/calculatePrice")
    Observable<MaintainPriceResponseBean> calculatePrice(@Field("data") String data);

    /**
     * <p>经营型养护</p>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/searchMaintenanceServiceLabourCost")
    Observable<MaintainLabourCostResponseBean> calculateLabourCost(@Field("data") String data);

    /**
     * <P>经营型养护-查询优惠券</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/findCouponItemCanUse")
    Observable<MaintainCouponListResponseBean> getCouponList(@Field("data") String data);

    /**
     * <P>用于订单评价标签和文案获取</P>
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getCommentLabel")
    Observable<MaintainEvaluteLabelResponBean> getMaintainEvaluteLabel(@Field("data") String data);

    /**
     * <P>用于订单提交评价</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/commentOrder")
    Observable<MaintainOrdEvaResponseBean> maintainEvaluteOrder(@Field("data") String data);

    /**
     * 获取可预约到店时间
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.1/getArriveTime")
    Observable<MainToShopDateBean> getArriveDate(@Field("data") String data);

    /**
     * 获取选择的可修改到店时间
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.1/getSubscribeTime")
    Observable<BaseResponseBean> getSubscribeTime(@Field("data") String data);

    /**
     * 保养到店时间服务记录列表
     */
    @FormUrlEncoded
    @POST("saicas/1.0/searchMaintenanceSaicHistory")
    Observable<MaintainRecordListResponseBean> getMaintainRecord(@Field("data") String data);

    /**
     * <P>到店时间记录-用户点击删除记录经销商</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/deleteMaintenanceSaicHistory")
    Observable<MaintianRecordEditResponseBean> deleteMaintianRecord(@Field("data") String data);

    /**
     * <P>到店时间记录-用户点击修改记录经销商</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/updateMaintenanceSaicHistory")
    Observable<MaintianRecordEditResponseBean> updateMaintainRecord(@Field("data") String data);

    /**
     * <P>取消预约订单</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/cancelBookingOrder")
    Observable<CancelBookOrderResponseBean> cancelMaintainOrder(@Field("data") String data);

    /**
     * <P>获取经销商授权文书</P>
     */
    @POST("saicas/1.0/queryTrustOrderInfo")
    Observable<MaintainAttorneyFormResponseBean> getAttorneyForm(@Query("data") String data);

    /**
     * <P> 获取车辆状态</P>
     */
    @FormUrlEncoded
    @POST("vp/1.1/getVehicleStatus")
    Observable<CarLastStatusResponseBean> getVehicleStatus(@Field("data") String data);

    /**
     * <P> 查询车辆VIN码列表</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/getModelList")
    Observable<AllCarListResponseBean> fetchVinList(@Field("data") String data);

    /**
     * <P> 查询车辆驾照信息</P>
     */
    @GET("saicas/1.0/listDrivingLicenseInfo")
    Observable<MaintainDrivingLicenseResponseBean> getDrivingLicense(@Query("data") String data);

    /**
     * 获取取消预约原因
     */
    @FormUrlEncoded
    @POST("saicas/1.0/findFormContentsbyType")
    Observable<BaseResponseBean> getCancelMaintainReason(@Field("data") String data);


    /**
     * Fetches the branch cities by posting data as a form field, like most methods here. Its path
     * sits under the saicbi prefix rather than saicas or saicmaintain, but it still resolves
     * against the same base URL. Its result is decoded into GetAllBranchCityResponseBean.
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Observable<GetAllBranchCityResponseBean> getAllBranchCity(@Field("data") String data);
    /**
     * <P> 上传驾驶证信息</P>
     */
    @FormUrlEncoded
    @POST("saicas/1.0/uploadDrivingLicenseInfoV2")
    Observable<MaintainDrivingLicenseAuthResponseBeans> matchDrivingLicenses(@Field("data") String data);
    /**
     * 保养老版本的 权益卡查询
     */
    @GET("saicas/1.1/listMaintenanceCard")
    Observable<MaintainServiceBenefitsResponseBean> getCardLicense(@Query("data") String data);
    /**
     * 保养新版本 卡券的 权益卡查询
     */
    @GET("saicas/1.0/getMaintenanceMasterDataV2")
    Observable<MaintainBenefitsFreeCardResponseBean> getCardCodePage(@Query("data") String data);
    /**
     * 保养新版本 卡券的 权益卡查询新人卡卡项查询
     */
    @GET("saicas/1.0/listMaintenanceCardServiceRule")
    Observable<MaintainServiceRule> getCardRule(@Query("data") String data);
    /**
     * 保养新版本 卡券的 权益卡卡项服务规则
     */
    @GET("saicas/1.0/saveMaintenanceCardServiceRule")
    Observable<MaintainServiceCardRule> getCardServiceRule(@Query("data") String data);

    /**
     * 保养卡券判断是否营业（营业时间）
     */
    @FormUrlEncoded
    @POST("saicas/1.0/getBookingTimeInfo")
    Observable<BaseResponseBean> getBookingTimeInfo(@Field("data") String data);


    /**
     * 保养全项目列表新版本
     */
    @GET("saicas/1.0/getAllproject")
    Observable<MaintianAllItemResponseBean> getAllproject (@Query("data")String data);

    /**
     * 保养到店时间服务记录详情
     */
    @FormUrlEncoded
    @POST("saicas/1.0/findMaintenanceSaicHistory")
    Observable<MaintianRecordDetailResponseBean> getMaintianRecordDetail (@Field("data") String data);

    /**
     * 养护记录录入
     */
    @FormUrlEncoded
    @POST("saicas/1.0/createMaintenanceSaicHistory")
    Observable<BaseResponseBean> createMaintainRecord (@Field("data") String data);

    /**
     * 订单评论详情接口
     */
    @FormUrlEncoded
    @POST("comment/1.0/findCommentBySourceId")
    Observable<MaintianEvaluteDetailResponseBean> maintainEvaluteDetail (@Field("data") String data);
}
