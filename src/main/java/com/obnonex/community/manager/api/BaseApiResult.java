package com.obnonex.community.manager.api;

/**
 * 无数据返回的接口结果
 */
public class BaseApiResult {
    public String code;
    public String msg;
    /**
     * "0" 为成功
     */
    public String status;

    public String getStatus() {
        return status;
    }
}
