package com.obnonex.common.mvp;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Maybe 请求的观察者：出错时把错误信息交给页面
 */
public abstract class MyMaybeObserver<T> implements MaybeObserver<T> {

    private final BaseView view;

    public MyMaybeObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public abstract void onSuccess(@NonNull T t);

    @Override
    public void onError(@NonNull Throwable e) {
        if (view != null) {
            view.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
