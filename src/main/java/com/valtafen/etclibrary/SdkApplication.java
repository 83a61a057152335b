package com.valtafen.etclibrary;

/**
 * ETC 服务的入口：宿主登记当前用户（手机号、加密的用户 id）与退出登录
 */
public class SdkApplication {

    private static final SdkApplication INSTANCE = new SdkApplication();

    private String mUserPhone;
    private String mUserId;

    public static SdkApplication getInstance() {
        return INSTANCE;
    }

    /** 登记当前用户；ETC 页面按此用户取数据 */
    public void saveUserPhone(String phone, String userId) {
        mUserPhone = phone;
        mUserId = userId;
    }

    /** 退出当前用户；只有登记过的用户才能退出 */
    public void userLogout(String userId, LogoutCallback callback) {
        if (userId != null && userId.equals(mUserId)) {
            mUserId = null;
            mUserPhone = null;
            if (callback != null) {
                callback.onSuccess(userId);
            }
        } else if (callback != null) {
            callback.onFail();
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public interface LogoutCallback {
        void onSuccess(String result);

        void onFail();
    }
}
