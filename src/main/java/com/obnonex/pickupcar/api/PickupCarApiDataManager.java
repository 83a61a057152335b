package com.obnonex.pickupcar.api;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean;
import com.obnonex.bean.remoteresponse.pickupcar.DriverPositionInfo;
import com.obnonex.bean.remoteresponse.pickupcar.OrderInfo;
import com.obnonex.bean.remoteresponse.pickupcar.PraiseInfoBean;
import com.obnonex.bean.remoteresponse.pickupcar.RefundDetailBean;
import com.obnonex.bean.remoteresponse.pickupcar.RefundReasonBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.pickupcar.PickupPlace;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.entity.CreateOrderResponseBean;
import com.obnonex.pickupcar.entity.DeleteHistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.HistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.OrderPriceResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.pickupcar.entity.SendTimeRegionResponseBean;
import com.obnonex.pickupcar.entity.OrderDetailResponseBean;
import com.obnonex.pickupcar.entity.PickupOrderPicResponseBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 上门取送车数据：把参数拼成 JSON 放在 data 字段，交给 PickupCarApiService。
 * 接口的返回类（entity.*ResponseBean）都是 BaseObjResponse，这里按页面要的 data 类型发出。
 */
public class PickupCarApiDataManager extends BaseDataManager {

    public static final String HOST_URL = "https://mp.service.example/app-mp/";

    private final PickupCarApiService mApiService;

    public PickupCarApiDataManager() {
        this(BaseApplication.getAppComponent().getDataManager());
    }

    public PickupCarApiDataManager(DataManager dataManager) {
        super(dataManager);
        mApiService = getServiceByURL(PickupCarApiService.class, HOST_URL);
    }

    private static String json(String token, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return new Gson().toJson(map);
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<BaseObjResponse<T>> obj(Observable<? extends BaseObjResponse<T>> observable) {
        return (Observable<BaseObjResponse<T>>) observable;
    }

    /** 用户可申请接送车的维保预约单 */
    public Observable<OrderInfo> findMaintenanceBookingOrderByUserIntro(String token) {
        return mApiService.findMaintenanceBookingOrderByUser(json(token)).flatMap(r -> r.getData() != null
                ? Observable.just(r.getData())
                : Observable.<OrderInfo>error(new BaseResponseException(r.getCode(), r.getMsg())));
    }

    public Observable<BaseObjResponse<OrderDetailResponseBean.DataBean>> getOrderDetail(String token, String orderId) {
        return obj(mApiService.getOrderDetail(json(token, "orderId", orderId)));
    }

    public Observable<BaseObjResponse<PickupOrderPicResponseBean.DataBean>> getOrderCarPic(String token, String orderId) {
        return obj(mApiService.getOrderCarPic(json(token, "orderId", orderId)));
    }

    /** 取消/退款原因，type 1 取消 2 退款 */
    public Observable<BaseObjResponse<RefundReasonBean>> getCancelReasonList(String token, int type) {
        return obj(mApiService.getCancelReasonList(json(token, "type", type)));
    }

    public Observable<BaseObjResponse<CancelOrderResponseBean.DataBean>> cancelOrder(String token, String orderId, String reason, String remark) {
        return obj(mApiService.cancelOrder(json(token, "orderId", orderId, "reason", reason, "remark", remark)));
    }

    public Observable<BaseObjResponse<RefundDetailBean>> getRefundDetail(String token, String refundId) {
        return obj(mApiService.getRefundDetail(json(token, "refundId", refundId)));
    }

    public Observable<BaseObjResponse<PraiseInfoBean>> getPraiseInfo(String token, String orderId) {
        return obj(mApiService.getPraiseInfo(json(token, "orderId", orderId)));
    }

    public Observable<BaseObjResponse<Boolean>> savePraiseInfo(SavePraiseInfoRequestBean bean) {
        return obj(mApiService.savePraiseInfo(new Gson().toJson(bean)));
    }

    public Observable<BaseObjResponse<List<DriverPositionInfo>>> getDriverPositionInfo(String token, String orderId) {
        return obj(mApiService.getDriverPositionInfo(json(token, "orderId", orderId)));
    }

    /** 支持接送车的城市（按省份） */
    public Observable<BaseObjResponse<List<PickupPlace>>> getSupportCity(String token) {
        return obj(mApiService.getSupportCity(json(token)));
    }

    public Observable<BaseObjResponse<List<HistoryAddressResponseBean.DataBean>>> getHistoryAddress(String token) {
        return obj(mApiService.getHistoryAddress(json(token)));
    }

    public Observable<BaseResponseBean> addHistoryAddress(String token, String cityCode, String name, String address, String lon, String lat) {
        return mApiService.addHistoryAddress(json(token, "cityCode", cityCode, "name", name, "address", address, "lon", lon, "lat", lat));
    }

    public Observable<BaseObjResponse<DeleteHistoryAddressResponseBean.DataBean>> deleteHistoryAddress(String token, String id) {
        return obj(mApiService.deleteHistoryAddress(json(token, "id", id)));
    }

    /** 可预约时间段，orderType 1 取车 2 送车 */
    public Observable<BaseObjResponse<List<SendTimeRegionResponseBean.DateBean>>> getTimeRegion(String token, String orderType, String cityCode,
                                                                                             String maintainOrderId, String lon, String lat, String enterTime,
                                                                                             String useSp4sCarWash, String hoursOfServicesNum) {
        return obj(mApiService.getTimeRegion(json(token, "orderType", orderType, "cityCode", cityCode, "maintainOrderId", maintainOrderId, "lon", lon,
                "lat", lat, "enterTime", enterTime, "useSp4sCarWash", useSp4sCarWash, "hoursOfServicesNum", hoursOfServicesNum)));
    }

    public Observable<BaseObjResponse<OrderPriceResponseBean.DataBeanX>> getOrderPrice(String token, String orderType, String cityCode, String address,
                                                                                      String lon, String lat, String timeSpId, String useSp4sCarWash, Integer couponId) {
        return obj(mApiService.getOrderPrice(json(token, "orderType", orderType, "cityCode", cityCode, "address", address, "lon", lon,
                "lat", lat, "timeSpId", timeSpId, "useSp4sCarWash", useSp4sCarWash, "couponId", couponId)));
    }

    public Observable<BaseObjResponse<PickupCarCouponResponBean.DataBean>> getMaintainCoupons(String token) {
        return obj(mApiService.getMaintainCoupons(json(token)));
    }

    /** 下单：参数按名字放进 data（order 的键即接口字段） */
    public Observable<BaseObjResponse<CreateOrderResponseBean.DataBeanX>> createOrder(String token, Map<String, Object> order) {
        Map<String, Object> map = new HashMap<>(order);
        map.put("token", token);
        return obj(mApiService.createOrder(new Gson().toJson(map)));
    }
}
