package com.valtafen.etclibrary.entity;

/**
 * 一次业务操作的记录（业务、结果、用户、渠道）
 */
public class LoginInfoEntity {

    private final String businessType;
    private final String businessName;
    private final String resultCode;
    private final String errorMessage;
    private final String userId;
    private final String vehicleId;
    private final String channelCode;
    private final String deviceNo;
    private final String remark;
    private final String time;

    public LoginInfoEntity(String businessType, String businessName, String resultCode, String errorMessage, String userId,
                           String vehicleId, String channelCode, String deviceNo, String remark, String time) {
        this.businessType = businessType;
        this.businessName = businessName;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.userId = userId;
        this.vehicleId = vehicleId;
        this.channelCode = channelCode;
        this.deviceNo = deviceNo;
        this.remark = remark;
        this.time = time;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserId() {
        return userId;
    }
}
