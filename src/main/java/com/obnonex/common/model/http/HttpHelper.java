package com.obnonex.common.model.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + OkHttp 网络请求封装：按 baseUrl 缓存 Retrofit，全局拦截器由 DataManager.setHttpInterceptors 设置
 */
public class HttpHelper {

    private static final int TIME_OUT_SECONDS = 30;

    private static final List<Interceptor> sInterceptors = new ArrayList<>();
    private static final Map<String, Retrofit> sRetrofits = new ConcurrentHashMap<>();
    private static OkHttpClient sOkHttpClient;

    private final Context mContext;

    public HttpHelper(Context context) {
        mContext = context;
    }

    /**
     * 替换全局拦截器；已建好的 client 作废，下次请求时按新列表重建
     */
    public static synchronized void setInterceptors(List<Interceptor> interceptors) {
        sInterceptors.clear();
        if (interceptors != null) {
            sInterceptors.addAll(interceptors);
        }
        sOkHttpClient = null;
        sRetrofits.clear();
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
            for (Interceptor interceptor : sInterceptors) {
                builder.addInterceptor(interceptor);
            }
            sOkHttpClient = builder.build();
        }
        return sOkHttpClient;
    }

    public <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = sRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
            sRetrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(clazz);
    }
}
