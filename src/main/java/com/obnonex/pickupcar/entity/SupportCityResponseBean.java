package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 支持接送车的城市（申请页用，申请页不在构建内，见 README）
 */
public class SupportCityResponseBean extends BaseObjResponse<Object> {

    public static class CityBean implements Serializable {
    }
}
