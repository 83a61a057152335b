package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.base.BaseResponseBean;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * 接口观察者：带 err_resp 的返回与网络异常都转成 onFailure(BaseException)，其余交给 onSuccess
 */
abstract class AppDisposable<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseException e);

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponseBean && ((BaseResponseBean<?>) t).getErr_resp() != null) {
            BaseResponseBean<?> response = (BaseResponseBean<?>) t;
            int code;
            try {
                code = Integer.parseInt(response.getErr_resp().getCode());
            } catch (NumberFormatException e) {
                code = -1;
            }
            onFailure(new BaseException(code, response.getErr_resp().getMsg()));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(new BaseException(-1, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
