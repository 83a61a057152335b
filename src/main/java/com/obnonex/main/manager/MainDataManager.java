package com.obnonex.main.manager;

import com.obnonex.common.model.DataManager;
import com.obnonex.main.service.ApiConstant;
import com.obnonex.main.service.MainApiService;

/**
 * 首页数据：MainApiService，默认商城服务地址，也可指定地址
 */
public class MainDataManager {

    private final DataManager mDataManager;

    public MainDataManager(DataManager dataManager) {
        mDataManager = dataManager;
    }

    public MainApiService getApi() {
        return getApi(ApiConstant.HOST_URL);
    }

    public MainApiService getApi(String baseUrl) {
        return mDataManager.getServiceByURL(MainApiService.class, baseUrl);
    }
}
