package com.obnonex.pickupcar.api;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.common.model.http.BaseResponseException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * 取出 BaseObjResponse 的 data：code 不是 "200"（或没有 data）时转为 BaseResponseException
 */
public class BasePickupCarResponseFun<T> implements Function<BaseObjResponse<T>, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(BaseObjResponse<T> response) {
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return Observable.error(new BaseResponseException(response == null ? "" : response.getCode(),
                    response == null ? "" : response.getMsg()));
        }
        return Observable.just(response.getData());
    }
}
