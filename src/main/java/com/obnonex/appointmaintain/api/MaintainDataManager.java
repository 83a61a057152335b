/*
 * Wraps the maintenance-appointment backend calls. Most public methods build a request body,
 * either a string map or a request bean, turn it into JSON with a GsonUtils helper, and pass it to
 * the ApiMaintainService created once in the constructor. The resulting RxJava stream is returned
 * unchanged. Many calls add fixed fields such as brandCode next to the caller's token. Two methods
 * upload a file through OssClient after rebuilding the credentials from a separate Api token
 * request into an OssParameter. One method turns the location permission result into a Maybe
 * instead of calling the backend.
 */
package com.obnonex.appointmaintain.api;

import android.content.Context;

import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.constant.Constant;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.repair.RepairTimeRequestBean;
import com.obnonex.bean.remoterequest.service.CreateMaintainOrderReq;
import com.obnonex.bean.remoterequest.service.CreateMaintainRecordRequestBean;
import com.obnonex.bean.remoterequest.service.CreateOrderReq;
import com.obnonex.bean.remoterequest.service.MaintainCalTotalAmountReqBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.service.UpdMaintainRecordReq;
import com.obnonex.bean.remoterequest.service.UploadDrivingLicenseRequestBean;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.bean.remoteresponse.repair.ArriveTimeResponseBean;
import com.obnonex.bean.remoteresponse.service.CancelBookOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MainToShopDateBean;
import com.obnonex.bean.remoteresponse.service.MaintainAttorneyFormResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsFreeCardResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsSaveCardRuleRequestBean;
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
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-call state; the only field is the service proxy, so calls can be made in any order
 * and repeated freely.
 */
public class MaintainDataManager extends BaseDataManager {
    /**
     * Set once in the constructor and reused by every map- or bean-based request below; the upload
     * methods and requestLocation do not touch it.
     */
    private ApiMaintainService mApianualService;
    public MaintainDataManager(DataManager dataManager) {
        super(dataManager);
        // Resolving the service here means all request methods share one instance bound to
        // ApiConstant.HOST_URL; the uploads resolve the Api interface against the same host per
        // call.
        mApianualService = getServiceByURL(ApiMaintainService.class, ApiConstant.HOST_URL);
    }

    //获取VIN码列表
    public Observable<AllCarListResponseBean> fetchVinList(String token) {
        // The service takes one JSON string, so the map is flattened with map2Json. A token "abc"
        // produces an object with token "abc", brandCode "2" and appId "MG".
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("brandCode", "2");
        map.put("appId", "MG");
        return mApianualService.fetchVinList(GsonUtils.map2Json(map));
    }

    //获取车辆状态
    public Observable<CarLastStatusResponseBean> getVehicleStatus(String token, String vin) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        return mApianualService.getVehicleStatus(GsonUtils.map2Json(map));
    }

    //获取维保列表信息
    public Observable<MaintainServiceListResponseBean> getMaintainServiceList(String token, String vin, String vehicle_model, String mileage) {
        // Uses the key brandType rather than the brandCode sent by most other calls, so renaming
        // it changes the request body the server receives.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        map.put("vehicle_model", vehicle_model);
        map.put("mileage", mileage);
        map.put("brandType", "2");
        return mApianualService.getMaintainServiceList(GsonUtils.map2Json(map));
    }

    //创建维保订单
    public Observable<MaintainCreateOrderResponseBean> createMaintenanceOrder(CreateMaintainOrderReq createMaintenanceOrderReq) {
        // Sends the whole bean as Gson serialises it; the next method does the same with a
        // different bean type and service method, so pick the one that matches the request type in
        // hand.
        return mApianualService.createMaintenanceOrder(GsonUtils.obj2Json(createMaintenanceOrderReq));
    }

    //创建维保订单
    public Observable<MaintainCreateOrderResponseBean> createMainOrder(CreateOrderReq createMaintenanceOrderReq) {
        return mApianualService.createMainOrder(GsonUtils.obj2Json(createMaintenanceOrderReq));
    }

    //计算维保工时
    public Observable<MaintainLabourCostResponseBean> calculateLabourCost(String token, String vin, String vehicle_model, String asc_code, String serviceList) {
        // serviceList is already a string and goes in as a plain string value, so any list
        // structure the caller encoded into it travels as text, not as a nested JSON array.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        map.put("vehicle_model", vehicle_model);
        map.put("asc_code", asc_code);
        map.put("serviceList", serviceList);
        return mApianualService.calculateLabourCost(GsonUtils.map2Json(map));
    }

    //计算维保金额
    public Observable<MaintainPriceResponseBean> calculatePrice(MaintainCalTotalAmountReqBean calTotalAmountReqBean) {
        return mApianualService.calculatePrice(GsonUtils.obj2Json(calTotalAmountReqBean));
    }

    //获取保养历史
    public Observable<MaintainRecordListResponseBean> getMaintainRecord(String token, String vin, String mileage, String page) {
        // page comes from the caller while page_count is fixed at 10, so advancing page walks the
        // history in blocks of at most ten records.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        map.put("page", page);
        map.put("page_count", "10");
        map.put("mileage", mileage);
        return mApianualService.getMaintainRecord(GsonUtils.map2Json(map));
    }

    /**
     * 获取经销商列表
     */
    public Maybe<MaintainDealerListResponseBean> searchBranchInfoList(SearchBranchInfoListRequestBean searchBranchInfoListRequestBean) {
        // Unlike the other calls, this uses the blankj GsonUtils with a fresh Gson and returns a
        // Maybe, so at most one response is emitted. The fully qualified names avoid the clash
        // with the imported com.rm.lib.util.GsonUtils.
        return mApianualService.searchBranchInfoList(com.blankj.utilcode.util.GsonUtils.toJson(new com.google.gson.Gson(), searchBranchInfoListRequestBean));
    }

    /**
     * Requests Constant.LOCATION_PERMISSIONS and keeps only the first result; firstElement ignores
     * later emissions, and an upstream that completes without a value yields an empty Maybe. On
     * grant it emits a new, empty HashMap, which serves only as the go-ahead signal.
     */
    public Maybe<HashMap<String, String>> requestLocation(RxAppCompatActivity activity) {
        return RxPermissionUtils.applyPermissions(activity, Constant.LOCATION_PERMISSIONS)
                .firstElement()
                .flatMap(new Function<Boolean, MaybeSource<HashMap<String, String>>>() {
                    @Override
                    public MaybeSource<HashMap<String, String>> apply(Boolean granted) throws Throwable {
                        // Without the location permission nothing is emitted
                        if (!Boolean.TRUE.equals(granted)) {
                            return Maybe.empty();
                        }
                        // A fresh map per grant, so a subscriber that fills it does not affect
                        // other subscribers.
                        return Maybe.just(new HashMap<String, String>());
                    }
                });
    }

    /**
     * Takes no arguments and every field is a literal, so every call sends the same body.
     */
    public Observable<GetAllBranchCityResponseBean> getAllBranchCity() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "afterCity");
        map.put("bussType", "0");
        map.put("brandCode", "2");
        return mApianualService.getAllBranchCity(GsonUtils.map2Json(map));
    }

    //维保优惠券选择券
    public Observable<MaintainCouponListResponseBean> getCouponList(String token, String uId) {
        // serviceItem is sent as an empty string, so the key is always present in the body rather
        // than left out.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("serviceItem", "");
        map.put("uId", uId);
        return mApianualService.getCouponList(GsonUtils.map2Json(map));
    }

    //获取维保订单详情
    public Observable<MaintainDetailResponBean> getMaintainDetail(String token, String order) {
        // The caller's order argument is sent under the key bookingOrderId.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("bookingOrderId", order);
        return mApianualService.getMaintainDetail(GsonUtils.map2Json(map));
    }

    //获取取消原因
    public Observable<BaseResponseBean> getCancelMaintainReason(String token, String formtype) {
        // Declares only the generic BaseResponseBean as its result, so no reason-specific response
        // type is parsed here.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("formtype", formtype);
        return mApianualService.getCancelMaintainReason(GsonUtils.map2Json(map));
    }

    //取消订单
    public Observable<CancelBookOrderResponseBean> cancelMaintainOrder(String token, String id, String reason) {
        // id and reason are passed through as given, with no checks on them here.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("reason", reason);
        return mApianualService.cancelMaintainOrder(GsonUtils.map2Json(map));
    }

    //获取评价标签
    public Observable<MaintainEvaluteLabelResponBean> getMaintainEvaluteLabel(String token, String orderNo, String type) {
        // Sends brandCode "2" alongside the caller's orderNo and type.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderNo", orderNo);
        map.put("type", type);
        map.put("brandCode", "2");
        return mApianualService.getMaintainEvaluteLabel(GsonUtils.map2Json(map));
    }

    /**
     * Uploads the picked image's file, built from imageItem.getPath(). The builder gets the token
     * request from the Api service and a transform that turns the token response into the
     * OssParameter passed to OssClient. The same cookie name is used in uploadDrivingLicense2Oss.
     */
    public Observable<OssStatus> uploadEvaluteImage(Context context, ImageItem imageItem, String userId) {
        File file = new File(imageItem.getPath());
        return OssClient.upload(Request.newUploadBuilder(context, getServiceByURL(Api.class, ApiConstant.HOST_URL).getToken())
                .transformat((OssResponseBean tokenBean) -> {
                    // Each field is copied from the response data cast to OssParameter; a null
                    // data or a data of another type would throw inside this transform.
                    OssParameter ossParameter = new OssParameter();
                    ossParameter.setSecurityToken(((OssParameter) tokenBean.getData()).getSecurityToken());
                    ossParameter.setAccessKeyId(((OssParameter) tokenBean.getData()).getAccessKeyId());
                    ossParameter.setAccessKeySecret(((OssParameter) tokenBean.getData()).getAccessKeySecret());
                    ossParameter.setBucketName(((OssParameter) tokenBean.getData()).getBucketName());
                    ossParameter.setStatusCode(((OssParameter) tokenBean.getData()).getStatusCode());
                    ossParameter.setDomainName("http://" + ((OssParameter) tokenBean.getData()).getBucketName() + "." + ((OssParameter) tokenBean.getData()).getEndpoint());
                    ossParameter.setExpiration(((OssParameter) tokenBean.getData()).getExpiration());
                    // The raw endpoint is copied as well, so the parameter carries both the
                    // combined domain and the plain endpoint.
                    ossParameter.setEndpoint(((OssParameter) tokenBean.getData()).getEndpoint());
                    return ossParameter;
                })
                .cookieName("sso_token_cookie_name_appoint")
                .file(file)
                .build());
    }

    //获取已提交评价
    public Observable<MaintianEvaluteDetailResponseBean> maintainEvaluteDetail(String token, String orderId) {
        // pageNo 1 and pageSize 100 are fixed, so one call asks only for the first hundred
        // evaluation entries.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", orderId);
        map.put("pageNo", "1");
        map.put("pageSize", "100");
        return mApianualService.maintainEvaluteDetail(GsonUtils.map2Json(map));
    }

    //提交评价
    public Observable<MaintainOrdEvaResponseBean> maintainEvaluteOrder(MaintainOrderEvaRequestBean maintainOrderEvaRequestBean) {
        return mApianualService.maintainEvaluteOrder(GsonUtils.obj2Json(maintainOrderEvaRequestBean));
    }

    //预约可预约时间
    public Observable<BaseResponseBean> getBookingTimeInfo(String token, String booking_date, String dealer_code, String vehicle_model) {
        // The vehicle_model argument is sent under the key modelName. action is fixed to "query",
        // and hour and project_sum_time are sent as empty strings so those keys are always
        // present.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("dealer_code", dealer_code);
        map.put("booking_date", booking_date);
        map.put("modelName", vehicle_model);
        map.put("action", "query");
        map.put("hour", "");
        map.put("project_sum_time", "");
        map.put("brandCode", "2");
        return mApianualService.getBookingTimeInfo(GsonUtils.map2Json(map));
    }

    //获取预约时间
    public Observable<BaseResponseBean> getSubscribeTime(String token, String ascCode, String subscribeDate) {
        // Uses RepairTimeRequestBean instead of a map, so the JSON keys follow that bean's fields
        // as Gson serialises them.
        RepairTimeRequestBean repairTimeRequestBean = new RepairTimeRequestBean();
        repairTimeRequestBean.setToken(token);
        repairTimeRequestBean.setAscCode(ascCode);
        repairTimeRequestBean.setSubscribeDate(subscribeDate);
        return mApianualService.getSubscribeTime(GsonUtils.obj2Json(repairTimeRequestBean));
    }

    //获取所有维保项目
    public Observable<MaintianAllItemResponseBean> getAllproject(String token) {
        // Sends only the token.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApianualService.getAllproject(GsonUtils.map2Json(map));
    }

    //保养记录详情
    public Observable<MaintianRecordDetailResponseBean> getMaintianRecordDetail(String token, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return mApianualService.getMaintianRecordDetail(GsonUtils.map2Json(map));
    }

    //删除保养记录详情
    public Observable<MaintianRecordEditResponseBean> deleteMaintianRecord(String token, String id) {
        // The map is serialised with obj2Json, as in the record, licence and card calls below,
        // rather than map2Json.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return mApianualService.deleteMaintianRecord(GsonUtils.obj2Json(map));
    }

    //创建保养记录
    public Observable<BaseResponseBean> createMaintainRecord(CreateMaintainRecordRequestBean createMaintainRecordRequestBean) {
        // The bean is forwarded whole; the result is the generic BaseResponseBean.
        return mApianualService.createMaintainRecord(GsonUtils.obj2Json(createMaintainRecordRequestBean));
    }

    //编辑保养记录详情
    public Observable<MaintianRecordEditResponseBean> updateMaintainRecord(UpdMaintainRecordReq updMaintainRecordReq) {
        // Sends the update bean as is; the result type matches the one deleteMaintianRecord
        // returns.
        return mApianualService.updateMaintainRecord(GsonUtils.obj2Json(updMaintainRecordReq));
    }

    //获取到店时间
    public Observable<MainToShopDateBean> getArriveDate(String token) {
        // Sends only the token.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApianualService.getArriveDate(GsonUtils.obj2Json(map));
    }

    //驾驶证授权
    public Observable<MaintainDrivingLicenseAuthResponseBeans> matchDrivingLicenses(UploadDrivingLicenseRequestBean uploadDrivingLicenseRequestBean) {
        // The bean is forwarded whole to the service method for matching.
        return mApianualService.matchDrivingLicenses(GsonUtils.obj2Json(uploadDrivingLicenseRequestBean));
    }

    //获取驾驶证照片
    public Observable<MaintainDrivingLicenseResponseBean> getDrivingLicense(String token) {
        // Besides the token, sends the fixed brandCode "2".
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("brandCode", "2");
        return mApianualService.getDrivingLicense(GsonUtils.obj2Json(map));
    }

    //获取包年卡列表
    public Observable<MaintainServiceBenefitsResponseBean> getCardLicense(String token, String vehicleModel, String vin) {
        // Sends brandCode "2", while getCardCodePage below sends the same token, vin and
        // vehicleModel without it.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        map.put("vehicleModel", vehicleModel);
        map.put("brandCode", "2");
        return mApianualService.getCardLicense(GsonUtils.obj2Json(map));
    }

    //充卡
    public Observable<MaintainBenefitsFreeCardResponseBean> getCardCodePage(String token, String vehicleModel, String vin) {
        // Same three caller values as getCardLicense, but no brandCode key.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        map.put("vehicleModel", vehicleModel);
        return mApianualService.getCardCodePage(GsonUtils.obj2Json(map));
    }

    //获取保洗规则
    public Observable<MaintainServiceRule> getCardRule(String token, String vehicleModel, String cardId) {
        // Sends brandCode "2" with cardId and vehicleModel.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cardId", cardId);
        map.put("vehicleModel", vehicleModel);
        map.put("brandCode", "2");
        return mApianualService.getCardRule(GsonUtils.obj2Json(map));
    }

    //服务卡详情
    public Observable<MaintainServiceCardRule> getCardServiceRule(MaintainBenefitsSaveCardRuleRequestBean maintainBenefitsSaveCardRuleRequestBean) {
        // The request bean is passed through unchanged.
        return mApianualService.getCardServiceRule(GsonUtils.obj2Json(maintainBenefitsSaveCardRuleRequestBean));
    }

    /**
     * Same upload flow as uploadEvaluteImage but takes the File directly. The credential transform
     * is repeated line for line, so a change to one copy must be mirrored in the other.
     */
    public Observable<OssStatus> uploadDrivingLicense2Oss(Context context, File file) {
        return OssClient.upload(Request.newUploadBuilder(context, getServiceByURL(Api.class, ApiConstant.HOST_URL).getToken())
                .transformat((OssResponseBean tokenBean) -> {
                    // Each field is copied from the token response data cast to OssParameter; null
                    // or foreign data would throw here.
                    OssParameter ossParameter = new OssParameter();
                    ossParameter.setSecurityToken(((OssParameter) tokenBean.getData()).getSecurityToken());
                    ossParameter.setAccessKeyId(((OssParameter) tokenBean.getData()).getAccessKeyId());
                    ossParameter.setAccessKeySecret(((OssParameter) tokenBean.getData()).getAccessKeySecret());
                    ossParameter.setBucketName(((OssParameter) tokenBean.getData()).getBucketName());
                    ossParameter.setStatusCode(((OssParameter) tokenBean.getData()).getStatusCode());
                    ossParameter.setDomainName("http://" + ((OssParameter) tokenBean.getData()).getBucketName() + "." + ((OssParameter) tokenBean.getData()).getEndpoint());
                    ossParameter.setExpiration(((OssParameter) tokenBean.getData()).getExpiration());
                    ossParameter.setEndpoint(((OssParameter) tokenBean.getData()).getEndpoint());
                    return ossParameter;
                })
                .cookieName("sso_token_cookie_name_appoint")
                .file(file)
                .build());
    }


    /**
     * Takes uoId before token, the reverse of the token-first order used by most methods here, so
     * callers must not swap the two strings.
     */
    public Observable<MaintainAttorneyFormResponseBean> getAttorneyForm(String uoId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("uoId", uoId);
        map.put("token", token);
        map.put("brandCode", "2");
        return mApianualService.getAttorneyForm(GsonUtils.obj2Json(map));
    }

}
