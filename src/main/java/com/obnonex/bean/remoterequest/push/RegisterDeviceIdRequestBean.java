package com.obnonex.bean.remoterequest.push;

/**
 * 注册推送设备号（user/1.0/registDeviceIdV2）的请求：用户 token 与设备信息
 */
public class RegisterDeviceIdRequestBean {

    private String token;
    private RegisterMobileDeviceDtoBean registerMobileDeviceDto;

    public RegisterDeviceIdRequestBean(String token) {
        this.token = token;
    }

    public void setRegisterMobileDeviceDtoBean(RegisterMobileDeviceDtoBean registerMobileDeviceDto) {
        this.registerMobileDeviceDto = registerMobileDeviceDto;
    }

    public static class RegisterMobileDeviceDtoBean {
        private String deviceToken;
        private String userId;
        private String deviceType;
        private String appCode;
        private String status;
        private String brandCode;

        public RegisterMobileDeviceDtoBean(String deviceToken, String userId, String deviceType, String appCode,
                                           String status, String brandCode) {
            this.deviceToken = deviceToken;
            this.userId = userId;
            this.deviceType = deviceType;
            this.appCode = appCode;
            this.status = status;
            this.brandCode = brandCode;
        }
    }
}
