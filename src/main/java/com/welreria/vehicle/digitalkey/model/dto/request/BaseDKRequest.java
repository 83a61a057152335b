package com.welreria.vehicle.digitalkey.model.dto.request;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * 数字钥匙接口的请求：参数放在 params 里
 */
public class BaseDKRequest<T> extends BaseRequestBean {
    public final T params;

    public BaseDKRequest(T params) {
        this.params = params;
    }
}
