package com.obnonex.common.model.http;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：结果交给 onResponse；出错交给 onFailure(HTTP 码, 业务码, 信息)，业务错误的 HTTP 码为 200
 */
public abstract class HttpRxObserverAbstract<T> implements Observer<T> {

    private final BaseView mView;

    public HttpRxObserverAbstract(BaseView view) {
        mView = view;
    }

    public abstract void onResponse(T t);

    public abstract void onFailure(int httpCode, int bizCode, String bizMsg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        if (e instanceof BaseResponseException) {
            int bizCode;
            try {
                bizCode = Integer.parseInt(((BaseResponseException) e).getErrorCode());
            } catch (NumberFormatException ex) {
                bizCode = -1;
            }
            onFailure(200, bizCode, ((BaseResponseException) e).getErrorMessage());
        } else {
            onFailure(-1, -1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
