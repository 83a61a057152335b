package com.obnonex.pickupcar.api;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 上门取送车请求的公共回调
 */
public class BaseFun {

    /**
     * 只关心结果与失败（失败不带原因）的观察者
     */
    public abstract static class Observer<T> implements io.reactivex.rxjava3.core.Observer<T> {

        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onError(@NonNull Throwable e) {
            onError();
        }

        @Override
        public void onComplete() {
        }

        public abstract void onError();
    }
}
