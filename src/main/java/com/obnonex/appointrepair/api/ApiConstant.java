package com.obnonex.appointrepair.api;

/**
 * 售后服务接口地址
 */
public class ApiConstant {
    public static final String HOST_URL = "https://mp.service.example/app-mp/";
}
