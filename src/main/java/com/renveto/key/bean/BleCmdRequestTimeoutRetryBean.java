package com.renveto.key.bean;

import com.renveto.key.ble.base.request.BleRequestBody;

/**
 * 蓝牙指令超时重发：指令体与已重发次数、最大重发次数
 */
public class BleCmdRequestTimeoutRetryBean {
    public BleRequestBody body;
    public int curRetryTime;
    public int maxRetryTime;

    public BleCmdRequestTimeoutRetryBean(BleRequestBody body, int maxRetryTime) {
        this.body = body;
        this.maxRetryTime = maxRetryTime;
    }
}
