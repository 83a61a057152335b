package com.obnonex.community;

import android.content.Context;

import com.welreria.mgbase.provider.LoginService;

/** TEMPORARY scaffolding until profile's LoginServiceImpl is in the build. */
public class TmpLoginService implements LoginService {
    public static String token = "";
    public static String userId = "";

    @Override public void init(Context context) { }
    @Override public void setPersonalSpaceInfo(com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo info) { }
    @Override public com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo getPersonalSpaceInfo() { return null; }
    @Override public void goOneKeyLogin() { }
    @Override public boolean isLoginWithAccountActivity() { return false; }
    @Override public boolean supportOneKeyLogin() { return false; }
    @Override public boolean isQuickLoginActivity() { return false; }
    @Override public boolean isInterceptOneKeyLogin() { return false; }
    @Override public void gotoPrefetchMobileNumber() { }
    @Override public boolean isLogin() { return !token.isEmpty(); }
    @Override public String getDeviceToken() { return ""; }
    @Override public String getMobile() { return "13800000000"; }
    @Override public String getNickname() { return "我"; }
    @Override public String getUserName() { return "me"; }
    @Override public String getPhotoUrl() { return ""; }
    @Override public String getTaoBaoAccount() { return ""; }
    @Override public String getUserId() { return userId; }
    @Override public String getUserToken() { return token; }
    @Override public String getPinCode(String extParam) { return ""; }
    @Override public void updatePinCode(String projectCode, String newPinCode) { }
    @Override public String getVin() { return ""; }
    @Override public void setMobile(String mobile) { }
    @Override public void setVin(String vin) { }
    @Override public void setNickname(String nickname) { }
    @Override public void setTaoBaoAccount(String account) { }
    @Override public void setPhotoUrl(String url) { }
    @Override public void setLastMobile(String password) { }
    @Override public boolean isHasVehicle() { return false; }
    @Override public void saveTouristDevice() { }
    @Override public void clearLoginUserInfo() { }
}
