package com.rm.lib.providerhttp.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调：响应文本经 parseData 解析为 T（默认按子类声明的 T 用 Gson 解析，T 为 String 时原样返回）
 */
public abstract class HttpCallBack<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Exception e);

    public void onLoading(int progress) {
    }

    @SuppressWarnings("unchecked")
    public T parseData(String response) {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type t = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (t != String.class) {
                return new Gson().fromJson(response, t);
            }
        }
        return (T) response;
    }
}
