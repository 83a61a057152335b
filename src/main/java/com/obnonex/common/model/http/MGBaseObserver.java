package com.obnonex.common.model.http;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 标准接口观察者：返回体本身即 BaseResponse，code 成功时 onSuccess，否则 onFail；异常交给 view 提示
 */
public abstract class MGBaseObserver<T> implements Observer<T> {
    private final BaseView mView;

    public MGBaseObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && !StandardCallSystemManager.RetCode.SUCCESS.equals(((BaseResponse) t).getCode())) {
            onFail((BaseResponse) t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public void onFail(BaseResponse response) {
    }
}
