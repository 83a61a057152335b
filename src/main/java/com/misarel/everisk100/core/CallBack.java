package com.misarel.everisk100.core;

/**
 * 在线风险服务的结果回调
 */
public interface CallBack {
    void onResult(Type type, Object result);
}
