package com.obnonex.manual.api;

import com.obnonex.bean.remoteresponse.mine.ManualListResponBean;
import com.obnonex.bean.remoteresponse.mine.ManualVinListResponBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.rm.lib.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 车主手册接口：车辆列表与手册列表
 */
public class ManualDataManager extends BaseDataManager {

    public static final String HOST_URL = "https://mp.backend.example/app-mp/";

    private final ApiManualService mApiManualService;

    public ManualDataManager(DataManager dataManager) {
        super(dataManager);
        mApiManualService = getServiceByURL(ApiManualService.class, HOST_URL);
    }

    public Observable<ManualVinListResponBean> fetchVinList(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("brandCode", "2");
        return mApiManualService.fetchVinList(GsonUtils.map2Json(map));
    }

    /**
     * bookIds 为本地已下载手册的 id（JSON），服务端据此标记有更新的手册
     */
    public Observable<ManualListResponBean> getEbookList(String token, String vin, String brand, String bookIds) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vin", vin);
        map.put("brand", brand);
        map.put("ebooks", bookIds);
        map.put("brandCode", "2");
        return mApiManualService.getEbookList(GsonUtils.map2Json(map));
    }
}
