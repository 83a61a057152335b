package com.obnonex.appointrepair.api;

import com.amap.api.maps.model.LatLng;
import com.rm.lib.util.GsonUtils;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.entiy.BadPartBean;
import com.obnonex.appointrepair.entiy.BaseServicesBean;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.repair.CancelOrderRequestBean;
import com.obnonex.bean.remoterequest.repair.CreateOrderRequestBean;
import com.obnonex.bean.remoterequest.repair.RepairOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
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
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.appointrepair.constant.Constant;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.entity.MapLocationEntity;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This builds the JSON bodies for ApiRepairService, as MaintainDataManager does for maintenance:
 * each method packs its arguments into a map or takes a request bean and hands the serialized
 * string to the matching service call.
 */
public class RepairDataManager extends BaseDataManager {
    private final ApiRepairService mApiRepairService;

    public RepairDataManager(DataManager dataManager) {
        super(dataManager);
        mApiRepairService = getServiceByURL(ApiRepairService.class, ApiConstant.HOST_URL);
    }

    //获取车辆列表
    public Observable<AllCarListResponseBean> fetchVinList(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("brandCode", "2");
        return mApiRepairService.fetchVinList(GsonUtils.map2Json(map));
    }

    //到店日期
    public Observable<ArriveTimeResponseBean> getArriveTime(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiRepairService.getArriveTime(GsonUtils.map2Json(map));
    }

    //故障部位（parentId -1 为第一级）
    public Observable<BaseResponseBean<BaseServicesBean<List<BadPartBean>>>> getBadParts(String token, int parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("parentId", parentId);
        return mApiRepairService.getBadParts(GsonUtils.obj2Json(map));
    }

    //故障现象
    public Observable<BaseResponseBean<BaseServicesBean<List<BadPartBean>>>> getBadDesc(String token, int badPartId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("parentId", badPartId);
        return mApiRepairService.getBadDesc(GsonUtils.obj2Json(map));
    }

    //创建维修预约单
    public Observable<CreateOrderResponseBean> createOrder(CreateOrderRequestBean requestBean) {
        return mApiRepairService.createOrder(GsonUtils.obj2Json(requestBean));
    }

    public Observable<OrderDetailResponseBean> getOrderDetail(String token, String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderNo", orderNo);
        return mApiRepairService.getOrderDetail(GsonUtils.map2Json(map));
    }

    public Observable<CancelReasonResponseBean> getCancelReason(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiRepairService.getCancelReason(GsonUtils.map2Json(map));
    }

    public Observable<CreateOrderResponseBean> cancelOrder(CancelOrderRequestBean requestBean) {
        return mApiRepairService.cancelOrder(GsonUtils.obj2Json(requestBean));
    }

    //是否可以预约维修
    public Observable<IsElectricCarResponseBean> isWeakBindingCar(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiRepairService.isWeakBindingCar(GsonUtils.map2Json(map));
    }

    public Observable<MaintainEvaluteLabelResponBean> getRepairEvaluteLabel(String token, String orderNo, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderNo", orderNo);
        map.put("type", type);
        map.put("brandCode", "2");
        return mApiRepairService.getRepairEvaluteLabel(GsonUtils.map2Json(map));
    }

    public Observable<MaintianEvaluteDetailResponseBean> repairEvaluteDetail(String token, String orderNo, String serviceType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderNo", orderNo);
        map.put("serviceType", serviceType);
        return mApiRepairService.repairEvaluteDetail(GsonUtils.map2Json(map));
    }

    public Observable<CreateOrderResponseBean> hasAnswerQuestion(String token, String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderNo", orderNo);
        return mApiRepairService.hasAnswerQuestion(GsonUtils.map2Json(map));
    }

    public Observable<MaintainOrdEvaResponseBean> repairEvaluteOrder(RepairOrderEvaRequestBean requestBean) {
        return mApiRepairService.repairEvaluteOrder(GsonUtils.obj2Json(requestBean));
    }

    public Observable<MaintainOrdEvaResponseBean> maintainEvaluteOrder(MaintainOrderEvaRequestBean requestBean) {
        return mApiRepairService.maintainEvaluteOrder(GsonUtils.obj2Json(requestBean));
    }

    public Maybe<RepairDealerListResponseBean> searchBranchInfoList(SearchBranchInfoListRequestBean requestBean) {
        return mApiRepairService.searchBranchInfoList(GsonUtils.obj2Json(requestBean));
    }

    public Observable<GetAllBranchCityResponseBean> getAllBranchCity() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "afterCity");
        map.put("bussType", "0");
        map.put("brandCode", "2");
        return mApiRepairService.getAllBranchCity(GsonUtils.map2Json(map));
    }

    /**
     * 定位：有定位权限时给出最近一次定位（SP 中 "lat,lng"），没有记录时用默认城市（上海）中心
     */
    public Maybe<LatLng> requestLocation(RxAppCompatActivity activity) {
        return RxPermissionUtils.applyPermissions(activity, Constant.LOCATION_PERMISSIONS)
                .firstElement()
                .flatMap(granted -> {
                    if (!Boolean.TRUE.equals(granted)) {
                        return Maybe.empty();
                    }
                    String last = getSharePreferenceHelper().getString("SP_LOCATION_DATA_KEY", "");
                    if (last != null && last.contains(",")) {
                        String[] parts = last.split(",");
                        return Maybe.just(new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
                    }
                    return Maybe.just(new LatLng(31.2304, 121.4737));
                });
    }

    /** 城市筛选页用的定位结果：定位点及其城市（requestLocation 给出的是默认城市的中心，城市即默认城市） */
    public Maybe<MapLocationEntity> requestLocationEntity(RxAppCompatActivity activity) {
        return requestLocation(activity).map(latLng -> {
            MapLocationEntity entity = new MapLocationEntity();
            entity.setLatitude(latLng.latitude);
            entity.setLongitude(latLng.longitude);
            entity.setCity(activity.getString(R.string.service_default_city));
            return entity;
        });
    }

    //清除城市与定位缓存
    public void clearCache() {
        getSharePreferenceHelper().remove("SP_CITY_DATA_KEY");
        getSharePreferenceHelper().remove("SP_LOCATION_DATA_KEY");
    }
}
