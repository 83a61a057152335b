package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 查询钥匙信息：vin 与手机品牌、型号
 */
public class QueryDKInfoDTO {
    public final String vin;
    public final String phoneBrand;
    public final String phoneModel;

    public QueryDKInfoDTO(String vin, String phoneBrand, String phoneModel) {
        this.vin = vin;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
    }
}
