/*
 * Declares the repair and maintenance HTTP endpoints for Retrofit, which generates the
 * implementation. Every call is a form-encoded POST carrying one string field named data, with
 * paths resolved against the Retrofit base URL. Responses come back as RxJava 3 streams: all
 * methods return Observable except searchBranchInfoList, which returns Maybe and so emits at most
 * one result.
 */
package com.obnonex.appointrepair.api;

import com.obnonex.appointrepair.entiy.BadPartBean;
import com.obnonex.appointrepair.entiy.BaseServicesBean;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.bean.remoteresponse.repair.ArriveTimeResponseBean;
import com.obnonex.bean.remoteresponse.repair.CancelReasonResponseBean;
import com.obnonex.bean.remoteresponse.repair.CreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.repair.OrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.repair.RepairDealerListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.bean.remoteresponse.service.MaintainOrdEvaResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.bean.remoteresponse.supervip.IsElectricCarResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRepairService {

    /**
     * Unlike most entries, this path sits under saicbi rather than saicmaintain.
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Observable<GetAllBranchCityResponseBean> getAllBranchCity(@Field("data") String paramss);

    @FormUrlEncoded
    @POST("saicmaintain/1.0/getCommentDetail")
    Observable<MaintianEvaluteDetailResponseBean> repairEvaluteDetail(@Field("data") String data);

    /**
     * 查询新周边经销商列表
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getDealerInfoAfterSaleList")
    Maybe<RepairDealerListResponseBean> searchBranchInfoList(@Field("data") String paramss);

    /**
     * 提交维修订单
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/createOrder")
    Observable<CreateOrderResponseBean> createOrder(@Field("data") String paramss);


    /**
     * The only 1.1 path here; it returns BaseResponseBean without a type argument, so callers get
     * an untyped body.
     */
    @FormUrlEncoded
    @POST("uais/1.1/fetchCcmUserInfo")
    Observable<BaseResponseBean> getUserMemberinfo(@Field("data") String paramss);

    /**
     * Despite its name, this posts to getModelInfo and yields AllCarListResponseBean.
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getModelInfo")
    Observable<AllCarListResponseBean> fetchVinList(@Field("data") String paramss);

    /**
     * Shares ArriveTimeResponseBean with getArriveTime below, so both replies parse into the same
     * shape.
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getSubscribeTime")
    Observable<ArriveTimeResponseBean> getSubscribeTime(@Field("data") String paramss);
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getArriveTime")
    Observable<ArriveTimeResponseBean> getArriveTime(@Field("data") String paramss);

    /**
     * Reuses CreateOrderResponseBean as its reply type, as hasAnswerQuestion does.
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/cancelOrder")
    Observable<CreateOrderResponseBean> cancelOrder(@Field("data") String paramss);

    @FormUrlEncoded
    @POST("saicmaintain/1.0/getCancelReason")
    Observable<CancelReasonResponseBean> getCancelReason(@Field("data") String paramss);
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getOrderDetail")
    Observable<OrderDetailResponseBean> getOrderDetail(@Field("data") String paramss);

    /**
     * Posts to checkModel and parses the reply as IsElectricCarResponseBean.
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/checkModel")
    Observable<IsElectricCarResponseBean> isWeakBindingCar(@Field("data") String paramss);
    @FormUrlEncoded
    @POST("saicmaintain/1.0/hasAnswerQuestion")
    Observable<CreateOrderResponseBean> hasAnswerQuestion(@Field("data") String paramss);

    /**
     * Retrofit hands the full nested parameterized type to its converter, so the body must match
     * BaseResponseBean wrapping BaseServicesBean wrapping a list of BadPartBean; getBadDesc below
     * expects the same shape.
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getBadParts")
    Observable<BaseResponseBean<BaseServicesBean<List<BadPartBean>>>> getBadParts(@Field("data") String paramss);
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getBadDesc")
    Observable<BaseResponseBean<BaseServicesBean<List<BadPartBean>>>> getBadDesc(@Field("data") String paramss);

    /**
     * 返回评价标签
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/getCommentLabel")
    Observable<MaintainEvaluteLabelResponBean> getRepairEvaluteLabel(@Field("data") String paramss);

    /**
     * Same commentOrder action as maintainEvaluteOrder but under saicmaintain; the other goes to
     * saicas, and both return MaintainOrdEvaResponseBean.
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/commentOrder")
    Observable<MaintainOrdEvaResponseBean> repairEvaluteOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicas/1.0/commentOrder")
    Observable<MaintainOrdEvaResponseBean> maintainEvaluteOrder(@Field("data") String data);
}
