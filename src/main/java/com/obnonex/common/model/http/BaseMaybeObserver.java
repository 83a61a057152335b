package com.obnonex.common.model.http;

import com.obnonex.common.util.LogUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Maybe 请求的观察者：只需处理成功结果，失败与无结果只记录日志
 */
public abstract class BaseMaybeObserver<T> implements MaybeObserver<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil.e("BaseMaybeObserver", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
