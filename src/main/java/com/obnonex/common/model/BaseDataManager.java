package com.obnonex.common.model;

import com.obnonex.common.model.sp.SharePreferenceHelper;

/**
 * 各模块数据管理的基类：按地址取 Retrofit 接口
 */
public class BaseDataManager {
    protected final DataManager mDataManager;

    public BaseDataManager(DataManager dataManager) {
        mDataManager = dataManager;
    }

    public <T> T getServiceByURL(Class<T> clazz, String baseUrl) {
        return mDataManager.getServiceByURL(clazz, baseUrl);
    }

    public SharePreferenceHelper getSharePreferenceHelper() {
        return mDataManager.getSharePreferenceHelper();
    }

    public com.obnonex.common.model.sp.SafeSharePreferenceHelper getSafeSharePreferenceHelper() {
        return mDataManager.getSafeSharePreferenceHelper();
    }

    public DataManager getDataManager() {
        return mDataManager;
    }
}
