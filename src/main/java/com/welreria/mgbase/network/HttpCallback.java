package com.welreria.mgbase.network;

import com.obnonex.base.BaseResponseBean;

/**
 * T is the parsed business payload. onSuccess also gets the full response wrapper; onFailed gets
 * only a code and a message.
 */
public interface HttpCallback<T> {
    /**
     * 请求成功回调
     *
     * @param t 业务数据实体
     */
    void onSuccess(T t, BaseResponseBean baseResponse);

    /**
     * 请求失败回调
     *
     * @param code code码
     * @param msg 错误信息
     */
    void onFailed(String code, String msg);
}
