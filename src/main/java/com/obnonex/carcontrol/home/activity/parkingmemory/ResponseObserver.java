package com.obnonex.carcontrol.home.activity.parkingmemory;

import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.remote.VehicleApiThrowableUtils;

import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：订阅随页面销毁取消，失败时给出错误码与信息
 */
abstract class ResponseObserver<T> implements Observer<T> {

    private final List<Disposable> disposables;

    ResponseObserver(BaseCarControlView view, List<Disposable> disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) {
            disposables.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        onSuc(t);
    }

    @Override
    public void onError(Throwable e) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(e);
        onErr(String.valueOf(error.code), error.msg);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuc(T t);

    public abstract void onErr(String errCode, String msg);
}
