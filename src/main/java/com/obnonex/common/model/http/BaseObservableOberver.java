package com.obnonex.common.model.http;

import androidx.annotation.Nullable;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.Response;

/**
 * 标准接口（code / message / data）观察者：code 为成功时回调 onSuccess，否则 onFailed；
 * 网络异常回调 onNetError，其他异常回调 onError(retCode, message)
 */
public abstract class BaseObservableOberver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && StandardCallSystemManager.RetCode.SUCCESS.equals(response.getCode())) {
            onSuccess(response);
        } else {
            onFailed(null, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IOException) {
            onNetError();
        } else if (e instanceof BaseResponseException) {
            onError(((BaseResponseException) e).getErrorCode(), ((BaseResponseException) e).getErrorMessage());
        } else {
            onError(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseResponse<T> response);

    protected void onFailed(@Nullable Response response, BaseResponse result) {
    }

    protected void onError(String retCode, String responseString) {
    }

    public void onNetError() {
    }
}
