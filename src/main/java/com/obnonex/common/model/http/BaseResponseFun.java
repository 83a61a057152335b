package com.obnonex.common.model.http;

import com.obnonex.base.BaseResponseBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * 统一处理接口返回：有 err_resp 时转为 BaseResponseException，否则原样发出
 */
public class BaseResponseFun<T> implements Function<T, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(T t) {
        BaseResponseException error = BaseResponseFun.check(t);
        return error != null ? Observable.error(error) : Observable.just(t);
    }

    static BaseResponseException check(Object response) {
        if (response instanceof BaseResponseBean && !((BaseResponseBean<?>) response).isSuccess()) {
            BaseResponseBean.ErrRespBean err = ((BaseResponseBean<?>) response).getErr_resp();
            return new BaseResponseException(err.getCode(), err.getMsg());
        }
        return null;
    }
}
