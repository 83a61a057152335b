package com.obnonex.carcontrol.remote.bean;

/**
 * 响应 data 原文及流量大小
 */
public class DataWithSizeBean {
    private final String data;
    private final long totalSize;
    private final long responseSize;

    public DataWithSizeBean(String data, long totalSize, long responseSize) {
        this.data = data;
        this.totalSize = totalSize;
        this.responseSize = responseSize;
    }

    public String getData() {
        return data;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getResponseSize() {
        return responseSize;
    }
}
