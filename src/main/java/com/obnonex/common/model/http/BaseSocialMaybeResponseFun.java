package com.obnonex.common.model.http;

import com.obnonex.base.BaseSocialResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * 社区接口（Maybe）：失败时转为 BaseResponseException，成功时发出 data（没有 data 时不发出）
 */
public class BaseSocialMaybeResponseFun<T> implements Function<BaseSocialResponseBean<T>, MaybeSource<T>> {

    @Override
    public MaybeSource<T> apply(BaseSocialResponseBean<T> response) {
        if (!response.isSuccess()) {
            return Maybe.error(new BaseResponseException(String.valueOf(response.getCode()), response.getMsg()));
        }
        return response.getData() == null ? Maybe.empty() : Maybe.just(response.getData());
    }
}
