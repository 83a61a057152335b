package com.obnonex.common.model;

import android.content.Context;

import com.obnonex.common.model.http.HttpHelper;
import com.obnonex.common.model.sp.SafeSharePreferenceHelper;
import com.obnonex.common.model.sp.SharePreferenceHelper;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 数据管理：网络（Retrofit 服务）与本地存储（SP）的统一入口
 */
public class DataManager {

    private final Context mContext;
    private HttpHelper mHttpHelper;
    private SharePreferenceHelper mSharePreferenceHelper;
    private SafeSharePreferenceHelper mSafeSharePreferenceHelper;

    public DataManager(Context context) {
        mContext = context;
    }

    /**
     * 设置全局拦截器，需在 initHttpHelper 之前调用
     */
    public void setHttpInterceptors(List<Interceptor> interceptors) {
        HttpHelper.setInterceptors(interceptors);
    }

    public void initHttpHelper(Context context) {
        mHttpHelper = new HttpHelper(context);
    }

    private HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            mHttpHelper = new HttpHelper(mContext);
        }
        return mHttpHelper;
    }

    public <T> T createApi(Class<T> clazz, String baseUrl) {
        return getHttpHelper().createApi(clazz, baseUrl);
    }

    public <T> T getServiceByURL(Class<T> clazz, String baseUrl) {
        return getHttpHelper().createApi(clazz, baseUrl);
    }

    public SharePreferenceHelper getSharePreferenceHelper() {
        if (mSharePreferenceHelper == null) {
            mSharePreferenceHelper = new SharePreferenceHelper(mContext);
        }
        return mSharePreferenceHelper;
    }

    public SafeSharePreferenceHelper getSafeSharePreferenceHelper() {
        if (mSafeSharePreferenceHelper == null) {
            mSafeSharePreferenceHelper = new SafeSharePreferenceHelper(mContext);
        }
        return mSafeSharePreferenceHelper;
    }
}
