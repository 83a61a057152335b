package com.obnonex.dataflow.manager;

import com.obnonex.bean.remoterequest.mine.TokenRequestBean;
import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.dataflow.api.DataFlowApiService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;

/**
 * 车载流量：车辆信息、流量汇总与商品、下单、去支付、订单详情与取消，各接口以表单字段提交
 */
public class DataFlowDataManager extends BaseDataManager {

    private static final String BASE_URL = "https://mp.vehicle-mall.example/app-mp/";
    private final DataFlowApiService mApiService;

    public DataFlowDataManager(DataManager dataManager) {
        super(dataManager);
        mApiService = getServiceByURL(DataFlowApiService.class, BASE_URL);
    }

    public Observable<ResponseBody> requestVehicleInfoByVin(String vin) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        return mApiService.requestVehicleInfoByVin(map);
    }

    public Observable<ResponseBody> getFlowSummary(TokenRequestBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", bean.getVin());
        return mApiService.getFlowSummary(map);
    }

    public Observable<ResponseBody> getFlowData(FlowRequestBean bean) {
        return mApiService.getFlowData(goodsFields(bean));
    }

    public Observable<ResponseBody> getWifiData(FlowRequestBean bean) {
        return mApiService.getWifiData(goodsFields(bean));
    }

    private static Map<String, Object> goodsFields(FlowRequestBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", bean.getVin());
        map.put("bizCatId", bean.getBizCatId());
        return map;
    }

    /**
     * 创建订单
     */
    public Observable<ResponseBody> createPayOrder(String vin, String goodsId, String goodsCount, String gversion) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        map.put("goodsId", goodsId);
        map.put("goodsCount", goodsCount);
        map.put("gversion", gversion);
        return mApiService.createPayOrder(map);
    }

    /**
     * 去支付：支付单号与支付方式
     */
    public Observable<ResponseBody> goToPay(String payOrderId, String payWay) {
        Map<String, Object> map = new HashMap<>();
        map.put("payOrderId", payOrderId);
        map.put("payWay", payWay);
        return mApiService.goToPay(map);
    }

    public Observable<ResponseBody> OrderDetail(String vin, String uoId) {
        return mApiService.OrderDetail(orderFields(vin, uoId));
    }

    public Observable<ResponseBody> CancelOrder(String vin, String uoId) {
        return mApiService.CancelOrder(orderFields(vin, uoId));
    }

    private static Map<String, Object> orderFields(String vin, String uoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        map.put("uoId", uoId);
        return map;
    }
}
