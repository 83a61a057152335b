package com.obnonex.service.api;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.rm.lib.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.bean.remoteresponse.supervip.InitOauthResponseBean;
import com.obnonex.bean.remoteresponse.supervip.IsElectricCarResponseBean;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务页的数据：服务包、最近门店、维保/维修入口判断、第三方授权。
 * Each call packs its arguments into the one "data" JSON string the api takes.
 */
public class ServiceDataManager extends BaseDataManager {

    public static final String HOST_URL = "https://mp.service.example/app-mp/";
    public static final String OAUTH_URL = "https://oauth.service.example/";

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final ServiceMainApi mApi;
    private final OauthApi mOauthApi;

    public ServiceDataManager(DataManager dataManager) {
        super(dataManager);
        mApi = getServiceByURL(ServiceMainApi.class, HOST_URL);
        mOauthApi = getServiceByURL(OauthApi.class, OAUTH_URL);
    }

    //服务包
    public Observable<SupPkgQueryResponseBean> supPkgQuery(String userId, String nickName) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nickName", nickName);
        map.put("brandCode", "2");
        return mApi.supPkgQuery(GsonUtils.map2Json(map));
    }

    //维修预约是否支持
    public Observable<IsElectricCarResponseBean> isWeakBindingCar(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApi.isWeakBindingCar(GsonUtils.map2Json(map));
    }

    //维保预约是否支持
    public Observable<IsElectricCarResponseBean> isAppointMaintain(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("brandCode", "2");
        return mApi.isAppointMaintain(GsonUtils.map2Json(map));
    }

    public Observable<BaseResponseBean<BaseResponseBean.ErrorBean>> saveDelUser(String data) {
        return mApi.saveDelUser(data);
    }

    public Observable<SearchBranchInfoListResponseBean> searchBranchInfoList(SearchBranchInfoListRequestBean requestBean) {
        return mApi.searchBranchInfoList(GsonUtils.obj2Json(requestBean));
    }

    //一次定位
    public Observable<LatLng> requestLocation(Activity activity) {
        return Observable.create(emitter -> {
            AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                client.stopLocation();
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    getSafeSharePreferenceHelper().putString("location_city_key", location.getCity());
                    emitter.onNext(new LatLng(location.getLatitude(), location.getLongitude()));
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception(location == null ? "location failed" : location.getErrorInfo()));
                }
            });
            client.startLocation();
        });
    }

    //用户授权
    public Maybe<InitOauthResponseBean> userApproavl(String uuid, String clientId, String code) {
        return mOauthApi.userApproavl(uuid, clientId, code);
    }

    //统一鉴权
    public Observable<InitOauthResponseBean> unifiedAuth2(String token, String serviceType, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("serviceType", serviceType);
        map.put("cellphone", mobile);
        map.put("brandCode", "2");
        return mApi.unifiedAuth2(GsonUtils.map2Json(map)).map(bean -> bean);
    }

    //统一鉴权（带位置）
    public Observable<InitOauthResponseBean> unifiedAuthWithLocation(String token, String serviceType, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("serviceType", serviceType);
        map.put("cellphone", mobile);
        map.put("brandCode", "2");
        String lastLocation = getSafeSharePreferenceHelper().getString("location_key");
        if (lastLocation != null && lastLocation.contains(",")) {
            map.put("lng", lastLocation.split(",")[0]);
            map.put("lat", lastLocation.split(",")[1]);
        }
        return mApi.unifiedAuth2(GsonUtils.map2Json(map)).map(bean -> bean);
    }
}
