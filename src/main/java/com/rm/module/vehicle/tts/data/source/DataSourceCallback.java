package com.rm.module.vehicle.tts.data.source;

/**
 * 数据回调：成功给出结果，失败给出错误码与信息
 */
public interface DataSourceCallback<T> {
    void onLoaded(T result);

    void onDataNotAvailable(String code, String message);
}
