package com.obnonex.carcontrol.manager;

import com.obnonex.carcontrol.remote.bean.DataWithSizeBean;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

/**
 * 车控请求的数据管理：不绑定界面生命周期，供远程指令流程使用。
 */
public class VehicleBasicDataManager {

    @Inject
    public VehicleBasicDataManager() {
    }

    /** 返回响应信封中的 data 原文 */
    public Observable<String> doPostToOriginalStringNotBindToLifecycle(String url, Map<String, Object> params) {
        return com.welreria.vehicle.core.http.VehicleBasicDataManager.doPostToOriginalEnvelope(url, params)
                .map(com.welreria.vehicle.core.http.VehicleBasicDataManager::parseData);
    }

    /** 返回 data 原文及请求、响应大小 */
    public Observable<DataWithSizeBean> doPostToOriginalStringWithCallNotBindToLifecycle(String url, Map<String, Object> params) {
        long requestSize = String.valueOf(params).getBytes().length;
        return com.welreria.vehicle.core.http.VehicleBasicDataManager.doPostToOriginalEnvelope(url, params)
                .map(content -> new DataWithSizeBean(
                        com.welreria.vehicle.core.http.VehicleBasicDataManager.parseData(content),
                        requestSize + content.getBytes().length, content.getBytes().length));
    }
}
