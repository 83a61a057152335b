package com.obnonex.common.model.http;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：成功交给 onSuccess；业务错误（BaseResponseException）交给 error(错误码, 提示, 原始信息)，
 * 其它异常按网络异常（错误码 -1）处理
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    protected final BaseView mView;

    public BaseObserver(BaseView view) {
        mView = view;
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
        if (e instanceof BaseResponseException) {
            BaseResponseException error = (BaseResponseException) e;
            int code;
            try {
                code = Integer.parseInt(error.getErrorCode());
            } catch (NumberFormatException ignored) {
                code = -1;
            }
            error(code, error.getErrorMessage(), error.getErrorCode());
        } else {
            error(-1, NETWORK_ERROR, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T response);

    protected abstract void error(int errorCode, String message, String info);
}
