package com.obnonex.dataflow.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnonex.common.mvp.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * 流量接口的统一回调：解析 {"err_resp": {"code", "msg"}, "data": ...}，有错误码时 onException，
 * 否则把 data 按子类声明的泛型交给 notifyResultToView（页码、条数取 data 中的 currentPage、pageSize）
 */
public abstract class ResponseGenericCallback<T> implements Observer<ResponseBody> {

    private static final String ERROR_NETWORK = "网络异常，请稍后重试";
    private final BaseView mView;

    public ResponseGenericCallback(BaseView view) {
        mView = view;
    }

    protected abstract void notifyResultToView(BaseView baseView, T t, int currentPage, int pageSize, String message);

    protected abstract void onException(BaseView baseView, String message);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull ResponseBody body) {
        T data;
        JsonObject root;
        try {
            root = JsonParser.parseString(body.string()).getAsJsonObject();
            JsonElement err = root.get("err_resp");
            if (err != null && err.isJsonObject() && !text(err.getAsJsonObject(), "code").isEmpty()) {
                onException(mView, text(err.getAsJsonObject(), "msg"));
                return;
            }
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = new Gson().fromJson(root.get("data"), type);
        } catch (Exception e) {
            onException(mView, ERROR_NETWORK);
            return;
        }
        JsonElement d = root.get("data");
        JsonObject page = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        notifyResultToView(mView, data, number(page, "currentPage"), number(page, "pageSize"), text(root, "message"));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onException(mView, ERROR_NETWORK);
    }

    @Override
    public void onComplete() {
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
