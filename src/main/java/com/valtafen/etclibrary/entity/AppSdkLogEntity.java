package com.valtafen.etclibrary.entity;

/**
 * 激活结果的日志记录
 */
public class AppSdkLogEntity extends LoginInfoEntity {

    public AppSdkLogEntity(String businessType, String businessName, String resultCode, String errorMessage, String phone,
                           String vehicleId, String userId, String deviceNo, String remark, String time) {
        super(businessType, businessName, resultCode, errorMessage, userId, vehicleId, phone, deviceNo, remark, time);
    }
}
