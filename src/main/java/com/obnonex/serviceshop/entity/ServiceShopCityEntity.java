package com.obnonex.serviceshop.entity;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;

/**
 * 城市列表的一行：字母标签行（header）或城市行（cityBean）
 */
public class ServiceShopCityEntity {
    /** 定位城市一行的标签 */
    public static final String STR_CITY_LOCATION = "定位";

    public String header;
    public GetAllBranchCityResponseBean.CityBean cityBean;

    public ServiceShopCityEntity(String header) {
        this.header = header;
    }

    public ServiceShopCityEntity(GetAllBranchCityResponseBean.CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public boolean isHeader() {
        return cityBean == null;
    }
}
