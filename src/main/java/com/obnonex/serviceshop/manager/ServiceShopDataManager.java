package com.obnonex.serviceshop.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.serviceshop.api.ServiceShopApi;

import io.reactivex.rxjava3.core.Maybe;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务网点数据：网点列表、网点城市、定位
 */
public class ServiceShopDataManager extends BaseDataManager {

    public static final String HOST_URL = "https://mp.service.example/app-mp/";

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final ServiceShopApi mApi;

    public ServiceShopDataManager(DataManager dataManager) {
        super(dataManager);
        mApi = getServiceByURL(ServiceShopApi.class, HOST_URL);
    }

    public Maybe<GetAllBranchCityResponseBean> getAllBranchCity() {
        return mApi.getAllBranchCity("2");
    }

    public Maybe<SearchBranchInfoListResponseBean> searchBranchInfoList(SearchBranchInfoListRequestBean requestBean) {
        return mApi.searchBranchInfoList(GsonUtils.obj2Json(requestBean));
    }

    //关键字搜索网点
    public Maybe<SearchBranchInfoListResponseBean> searchBranchInfoList(int page, int pageCount, String key, Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", pageCount);
        map.put("keyword", key);
        map.put("serviceType", "2");
        map.put("city", getSharePreferenceHelper().getString("location_city_key", ""));
        return mApi.searchBranchInfoList(GsonUtils.obj2Json(map));
    }

    /** 定位不到时用默认城市（上海）中心 */
    static final LatLng DEFAULT_LOCATION = new LatLng(31.2304, 121.4737);

    //一次定位，城市存入 location_city_key；没有定位权限或定位失败时给默认位置
    public Maybe<LatLng> requestLocation(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            return Maybe.just(DEFAULT_LOCATION);
        }
        return Maybe.create(emitter -> {
            AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                client.stopLocation();
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    getSharePreferenceHelper().putString("location_city_key", location.getCity());
                    emitter.onSuccess(new LatLng(location.getLatitude(), location.getLongitude()));
                } else {
                    emitter.onSuccess(DEFAULT_LOCATION);
                }
            });
            client.startLocation();
        });
    }
}
