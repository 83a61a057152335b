package com.obnonex.login.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.obnonex.common.event.LoginSuccessEvent;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录信息本地存储，存于 "mg_main_sp"，键名与 GlobalRequestParamsInterceptor 读取的一致
 */
public class LoginSpHelper {
    public static final String SP_NAME = "mg_main_sp";
    public static final String KEY_TOKEN = "login_userToken";
    public static final String KEY_USER_ID = "login_userId";
    public static final String KEY_USER_NAME = "login_userName";
    public static final String KEY_MOBILE = "login_mobile";
    public static final String KEY_NICKNAME = "login_nickname";
    public static final String KEY_PHOTO_URL = "login_photoUrl";
    public static final String KEY_TAOBAO = "login_taobaoAccount";
    public static final String KEY_VIN = "login_vin";
    public static final String KEY_DEVICE_TOKEN = "login_deviceToken";
    public static final String KEY_LAST_MOBILE = "login_lastMobile";
    public static final String KEY_CONSENT = "login_consentAgreement";
    public static final String KEY_PERSONAL_SPACE = "login_personalSpaceInfo";
    private static final String KEY_PIN_PREFIX = "login_pin_";

    private static final LoginSpHelper INSTANCE = new LoginSpHelper();

    public static LoginSpHelper getInstance() {
        return INSTANCE;
    }

    private SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    public String get(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        sp().put(key, value == null ? "" : value);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getLastMobile() {
        return get(KEY_LAST_MOBILE);
    }

    public boolean getConsentAgreement() {
        return sp().getBoolean(KEY_CONSENT, false);
    }

    public void setConsentAgreement(boolean agree) {
        sp().put(KEY_CONSENT, agree);
    }

    public String getPinCode(String key) {
        return get(KEY_PIN_PREFIX + key);
    }

    public void setPinCode(String key, String pinCode) {
        put(KEY_PIN_PREFIX + key, pinCode);
    }

    /**
     * 登录成功：保存会话，并通知登录状态（196608）
     */
    public void saveLogin(String token, String userId, String userName, String mobile, String nickname, String photo) {
        put(KEY_TOKEN, token);
        put(KEY_USER_ID, userId);
        put(KEY_USER_NAME, userName);
        put(KEY_MOBILE, mobile);
        put(KEY_NICKNAME, nickname);
        put(KEY_PHOTO_URL, photo);
        put(KEY_LAST_MOBILE, mobile);
        EventBus.getDefault().post(new MessageEvent<>(196608, new LoginSuccessEvent(userId)));
    }

    /**
     * 清除用户信息，保留上次登录手机号与协议勾选
     */
    public void clearUserInfo() {
        for (String key : new String[]{KEY_TOKEN, KEY_USER_ID, KEY_USER_NAME, KEY_MOBILE, KEY_NICKNAME,
                KEY_PHOTO_URL, KEY_TAOBAO, KEY_VIN, KEY_PERSONAL_SPACE}) {
            sp().remove(key);
        }
    }
}
