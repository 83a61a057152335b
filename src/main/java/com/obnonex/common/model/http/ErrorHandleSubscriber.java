package com.obnonex.common.model.http;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 观察者：成功 onSuccess；接口返回错误 onFailure(code, msg)；网络异常 onNetWork
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IOException) {
            onNetWork(e.getMessage());
        } else if (e instanceof BaseResponseException) {
            onFailure(((BaseResponseException) e).getErrorCode(), ((BaseResponseException) e).getErrorMessage());
        } else {
            onFailure("", e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String code, String errorMsg);

    public abstract void onNetWork(String errorMsg);
}
