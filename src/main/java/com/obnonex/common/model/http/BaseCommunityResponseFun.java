package com.obnonex.common.model.http;

import com.obnonex.base.BaseCommunityResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * 社区接口：code 不为 200 时转为 BaseResponseException
 */
public class BaseCommunityResponseFun<T> implements Function<BaseCommunityResponse<T>, ObservableSource<BaseCommunityResponse>> {

    @Override
    public ObservableSource<BaseCommunityResponse> apply(BaseCommunityResponse<T> response) {
        if (!response.isSuccess()) {
            return Observable.error(new BaseResponseException(String.valueOf(response.getCode()), response.getMsg()));
        }
        return Observable.just(response);
    }
}
