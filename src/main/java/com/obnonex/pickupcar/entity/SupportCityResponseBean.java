package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.PickupPlace;

import java.io.Serializable;
import java.util.List;

/**
 * 支持接送车的城市（按省份分组）
 */
public class SupportCityResponseBean extends BaseObjResponse<List<PickupPlace>> {

    public static class CityBean implements Serializable {
        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
