package com.obnonex.order.httpmanager;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.order.AccessoriesMallResponeBean;
import com.obnonex.bean.remoteresponse.order.ConfirmReceiptAccessoriesMallResponseBean;
import com.obnonex.bean.remoteresponse.order.OrderResponseBean;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.bean.remoteresponse.order.RefundResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.order.api.Constant;
import com.obnonex.order.api.OrderService;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 订单数据：列表、支付、各业务订单详情页地址。网关接口返回 {req_id, err_resp, data}，商城接口返回 {code, msg, data}
 */
public class OrderDataManager extends BaseDataManager {
    private static final String BRAND_CODE = "2";
    private final OrderService mService;
    private final OrderService mMallService;

    public OrderDataManager(DataManager dataManager) {
        super(dataManager);
        mService = getServiceByURL(OrderService.class, Constant.BASE_URL_BAR);
        mMallService = getServiceByURL(OrderService.class, Constant.ACCESSORIES_MALL_URL);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserUtil.getUserToken());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    private static <T extends BaseResponseBean<String>> Observable<String> url(Observable<T> call) {
        return call.flatMap(new BaseResponseFun<>()).map(BaseResponseBean::getData);
    }

    private static Observable<String> mallUrl(Observable<?> call) {
        return call.map(response -> {
            int code;
            String msg;
            String data;
            if (response instanceof AccessoriesMallResponeBean) {
                AccessoriesMallResponeBean r = (AccessoriesMallResponeBean) response;
                code = r.getCode();
                msg = r.getMsg();
                data = r.getData();
            } else {
                ConfirmReceiptAccessoriesMallResponseBean r = (ConfirmReceiptAccessoriesMallResponseBean) response;
                code = r.getCode();
                msg = r.getMsg();
                data = r.getData();
            }
            if (code != 0) {
                throw new BaseResponseException(String.valueOf(code), msg);
            }
            return data;
        });
    }

    /**
     * @param url    列表地址
     * @param status 订单状态，空为全部（1004 待付款，1003 待收货，1007 售后）
     */
    public Observable<List<OrderResponseBean.DataBean.OrdersBean>> getOrderList(String url, String status, PageInfo pageInfo) {
        return mService.getOrderList(url, params("orderStatus", status,
                        "pageNo", String.valueOf(pageInfo.getPageNum()), "pageSize", String.valueOf(pageInfo.getPageSize())))
                .flatMap(new BaseResponseFun<>())
                .map(response -> response.getData() == null || response.getData().getOrders() == null
                        ? Collections.emptyList() : response.getData().getOrders());
    }

    public Observable<List<RefundResponseBean.DataBean>> getRefundOrderList(String url, PageInfo pageInfo) {
        return mService.getRefundOrderList(url, params(
                        "pageNo", String.valueOf(pageInfo.getPageNum()), "pageSize", String.valueOf(pageInfo.getPageSize())))
                .flatMap(new BaseResponseFun<>())
                .map(response -> response.getData() == null ? Collections.emptyList() : response.getData());
    }

    /**
     * @param payOrderId  支付单号
     * @param productCode 支付网关产品码
     */
    public Observable<PayResultResponseBean.DataBean> gotoPay(String payOrderId, String productCode) {
        return mService.goToPay(params("payOrderId", payOrderId, "payGatewayProductCode", productCode, "brandCode", BRAND_CODE))
                .flatMap(new BaseResponseFun<>())
                .map(PayResultResponseBean::getData);
    }

    public Observable<String> getDidiOrderDetail(String orderNo) {
        return url(mService.getDidiOrderDetail(params("orderNo", orderNo)));
    }

    public Observable<String> getRoadRescueDetail(String businessOrderId, String orderCatId, String storeId) {
        return url(mService.getRoadRescueDetail(params("businessOrderId", businessOrderId, "orderCatId", orderCatId, "storeId", storeId)));
    }

    /**
     * @param type 1 订单详情，2 评价
     */
    public Observable<String> getVehicleMallUrl(String type, String uoId) {
        return url(mService.getVehicleMallUrl(params("type", type, "uoId", uoId)));
    }

    public Observable<String> getFansBenefitsUrl(String orderId, String method, String brandCode) {
        return mallUrl(mMallService.getFansBenefitsUrl(orderId, method, brandCode));
    }

    public Observable<String> confirmReceiptFansBenefits(String orderId, String method, String brandCode) {
        return mallUrl(mMallService.confirmReceiptFansBenefits(orderId, method, brandCode));
    }

    public Observable<String> getAccessoriesMallUrl(String orderId, String method, String brandCode) {
        return mallUrl(mMallService.getAccessoriesMallUrl(orderId, method, "app", brandCode));
    }

    public Observable<String> confirmAccessoriesMall(String orderId, String method, String brandCode) {
        return mallUrl(mMallService.confirmAccessoriesMall(orderId, method, "app", brandCode));
    }

    /**
     * @param type 空为详情，1 为评价
     */
    public Observable<String> getPrivatePileRepairOrder(String uoId, String type) {
        return url(mService.getPrivateRepairOrder(GsonUtils.toJson(params("uoId", uoId, "type", type))));
    }

    public Observable<String> getPrivatePileInstallOrder(String uoId, String type) {
        return url(mService.getPrivateInstallOrder(GsonUtils.toJson(params("uoId", uoId, "type", type))));
    }

    /**
     * 直播送车订单详情页地址
     */
    public Observable<String> getLiveDeliveryOrder(String businessOrderId, String orderCatId, String type) {
        return url(mService.getRoadRescueDetail(params("businessOrderId", businessOrderId, "orderCatId", orderCatId, "type", type)));
    }

    public Observable<String> getLiveDeliveryRefundOrder(String unifyAsOrderId) {
        return url(mService.getLiveDeliveryRefundOrder(params("unifyAsOrderId", unifyAsOrderId)));
    }
}
