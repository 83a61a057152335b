package com.obnonex.carcontrol.home.activity.vehiclestate;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 按协议解析接口应答：应答（JSON 文本或应答对象）按子类声明的类型解析后在主线程交给 onSuccess，
 * 请求或解析失败在主线程交给 onError
 */
public abstract class ProtocolObserver<T> implements Observer<Object> {

    private static final Gson GSON = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(T t);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object value) {
        T result;
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = value instanceof String ? GSON.fromJson((String) value, type) : GSON.fromJson(GSON.toJsonTree(value), type);
        } catch (RuntimeException e) {
            mainHandler.post(() -> onError(e));
            return;
        }
        mainHandler.post(() -> onSuccess(result));
    }

    @Override
    public void onComplete() {
    }
}
