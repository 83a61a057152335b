package com.obnonex.common.model.http;

import com.obnonex.base.BaseResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * 网关返回带 err_resp 时转为 BaseResponseException，否则原样下发
 */
public class BaseMaybeResponseFun<T extends BaseResponseBean> implements Function<T, MaybeSource<T>> {

    @Override
    public MaybeSource<T> apply(T response) {
        if (response.getErr_resp() != null) {
            return Maybe.error(new BaseResponseException(response.getErr_resp().getCode(), response.getErr_resp().getMsg()));
        }
        return Maybe.just(response);
    }
}
