package com.obnonex.appointmaintain.entiy;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;

/**
 * 城市列表的一行：首字母行（isHeader, initial）或城市行（cityBean）
 */
public class MaintainDealerCityEntity {
    public boolean isHeader;
    private String initial;
    public GetAllBranchCityResponseBean.CityBean cityBean;

    public MaintainDealerCityEntity(boolean isHeader, String initial) {
        this.isHeader = isHeader;
        this.initial = initial;
    }

    public MaintainDealerCityEntity(GetAllBranchCityResponseBean.CityBean cityBean) {
        this.cityBean = cityBean;
        this.initial = "";
    }

    public String getInitial() {
        return initial;
    }
    public String header;
}
