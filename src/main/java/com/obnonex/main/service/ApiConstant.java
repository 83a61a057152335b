/*
 * Base URLs and relative endpoint paths; the paths feed Retrofit annotations, so they must stay
 * compile-time constants.
 */
package com.obnonex.main.service;

public interface ApiConstant {

    String HOST_URL = "https://mall-api.example/app-mp/";
    /**
     * 社区服务
     */
    String SOCIAL_URL = "https://community.example/api/";

    String REGIST_DEVICEID = "user/1.0/registDeviceIdV2";//注册推送设备号到商城服务器

    String PIC_COMFIG = "cmyManage/sys/getImageConfig";
}
