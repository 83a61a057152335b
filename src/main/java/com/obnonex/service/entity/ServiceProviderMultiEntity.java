/*
 * Integer type codes for the service page's sections; each value is distinct and runs from 1 to 7.
 */
package com.obnonex.service.entity;

public interface ServiceProviderMultiEntity {
    //顶部banner
    int TOP_BANNER = 1;
    //消息通知
    int MESSAGE_NOTIFICATION = 2;
    //通用工具
    int COMMON_TOOLS = 3;
    //最近门店
    int NEAREST_STORE_AREA = 4;
    //官方服务
    int OFFICIAL_SERVICE = 5;
    //服务+
    int SERVICE_PLUS = 6;

    int SERVICE_INFORMATION = 7;
}
