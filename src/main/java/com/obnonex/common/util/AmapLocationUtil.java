package com.obnonex.common.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德单次定位：定位成功后回调城市编码、省、全称和城市名
 */
public class AmapLocationUtil {

    public interface LocationCallBack {
        void getCity(String cityId, String provId, String fName, String city);
    }

    private LocationCallBack mCallBack;
    private AMapLocationClient mClient;

    public AmapLocationUtil(LocationCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLocationCallBack(LocationCallBack callBack) {
        mCallBack = callBack;
    }

    public void initGaodeamap(Context context) {
        try {
            mClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this::onLocationChanged);
        mClient.startLocation();
    }

    private void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0 && mCallBack != null) {
            mCallBack.getCity(location.getCityCode(), location.getAdCode(),
                    location.getProvince() + location.getCity(), location.getCity());
        }
    }

    public void releaseLocation() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }
}
