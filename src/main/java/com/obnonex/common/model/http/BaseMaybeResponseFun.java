package com.obnonex.common.model.http;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * 同 BaseResponseFun，用于 Maybe
 */
public class BaseMaybeResponseFun<T> implements Function<T, MaybeSource<T>> {

    @Override
    public MaybeSource<T> apply(T t) {
        BaseResponseException error = BaseResponseFun.check(t);
        return error != null ? Maybe.error(error) : Maybe.just(t);
    }
}
