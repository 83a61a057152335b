package com.welreria.mgbase.net;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者（Observable 与 Maybe 通用）：结果交给 onSuccess，失败交给 onFailure（默认不处理）
 */
public abstract class RemoteRspObserver<T> implements Observer<T>, MaybeObserver<T> {

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
