package com.valtafen.etclibrary.constant;

/**
 * 注册流程的用户类型与完成
 */
public final class AppSdkConstant {

    private AppSdkConstant() {
    }

    public static String getUserType() {
        return AppConstants.getUserType();
    }

    /** 注册完成：关闭注册流程的页面 */
    public static void onRegisterDone() {
        AppConstants.finishActivities();
    }
}
