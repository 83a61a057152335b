package com.obnonex.ossv2.request;

import com.obnonex.common.base.BaseApplication;

/**
 * 创建获取 OSS 凭证的接口
 */
public class OssRequestUtils {

    private static final OssRequestUtils INSTANCE = new OssRequestUtils();

    private OssRequestUtils() {
    }

    public static OssRequestUtils getInstance() {
        return INSTANCE;
    }

    public <T> T createApi(Class<T> clazz, String baseUrl) {
        return BaseApplication.getApp().getAppComponent().getDataManager().createApi(clazz, baseUrl);
    }
}
