package com.obnonex.serviceshop.mvp.presenter;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.serviceshop.entity.ServiceShopCityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把按字母分组的城市拆成列表行（字母行 + 城市行），字母依次放进 tags
 */
class EntityConverter {

    static List<ServiceShopCityEntity> dispatch(GetAllBranchCityResponseBean.DataBean data, List<String> tags) {
        List<ServiceShopCityEntity> list = new ArrayList<>();
        if (data == null || data.getCityLists() == null) {
            return list;
        }
        for (Map.Entry<String, ArrayList<GetAllBranchCityResponseBean.CityBean>> entry : data.getCityLists().entrySet()) {
            tags.add(entry.getKey());
            list.add(new ServiceShopCityEntity(entry.getKey()));
            for (GetAllBranchCityResponseBean.CityBean cityBean : entry.getValue()) {
                list.add(new ServiceShopCityEntity(cityBean));
            }
        }
        return list;
    }
}
