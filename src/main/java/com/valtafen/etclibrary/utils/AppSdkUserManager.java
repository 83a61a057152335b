package com.valtafen.etclibrary.utils;

import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;

/**
 * 当前用户（取自会话）
 */
public class AppSdkUserManager {

    private static final AppSdkUserManager INSTANCE = new AppSdkUserManager();

    public static AppSdkUserManager getInstance() {
        return INSTANCE;
    }

    public AppSdkUserInfoFullEntity getUserInfo(String key) {
        return SessionManager.getInstance().getUserInfo();
    }
}
