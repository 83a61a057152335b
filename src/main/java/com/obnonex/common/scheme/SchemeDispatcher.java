package com.obnonex.common.scheme;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.welreria.mgbase.util.RouterManager;

/**
 * 按 SchemeParamsBean 打开页面：BROWSER 进 H5 页，NATIVE 按路由路径
 */
public class SchemeDispatcher {

    private final Context mContext;
    private final SchemeParamsBean mParams;
    private final NavigationCallback mCallback;

    public SchemeDispatcher(Context context, SchemeParamsBean params, NavigationCallback callback) {
        mContext = context;
        mParams = params;
        mCallback = callback;
    }

    public void dispatcher() {
        if (mParams == null || mParams.uri == null) {
            return;
        }
        if (mParams.scheme == Scheme.NATIVE) {
            RouterManager.navigation(mParams.uri, new Bundle(), mCallback);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", mParams.uri);
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle, mCallback);
    }
}
