package com.obnonex.bean.remoteresponse.pickupcar;

import com.obnonex.pickupcar.entity.SupportCityResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支持接送车的省份及其城市
 */
public class PickupPlace implements Serializable {
    private String provinceName;
    private ArrayList<SupportCityResponseBean.CityBean> cityList;

    public String getProvinceName() {
        return provinceName;
    }

    public ArrayList<SupportCityResponseBean.CityBean> getCityList() {
        return cityList;
    }
}
