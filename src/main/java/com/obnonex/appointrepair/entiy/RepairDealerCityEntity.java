package com.obnonex.appointrepair.entiy;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;

/**
 * 城市列表的一行：首字母行（isHeader, header）或城市行（cityBean）
 */
public class RepairDealerCityEntity {
    public boolean isHeader;
    public String header;
    public GetAllBranchCityResponseBean.CityBean cityBean;

    public RepairDealerCityEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public RepairDealerCityEntity(GetAllBranchCityResponseBean.CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
