package com.obnonex.feedback.api;

/**
 * 意见反馈接口地址
 */
public interface ApiConstant {
    String HOST_URL = "https://mp.backend.example/app-mp/";
}
