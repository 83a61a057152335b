package com.obnonex.login.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;

import static com.obnonex.login.utils.LoginSpHelper.*;

/**
 * 登录服务：登录状态与用户信息
 */
@Route(path = "/mgLogin/provider")
public class LoginServiceImpl implements LoginService {

    private final LoginSpHelper mSp = LoginSpHelper.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void goOneKeyLogin() {
        RouterManager.navigation("/mgLogin/loginPage");
    }

    @Override
    public boolean isLoginWithAccountActivity() {
        return false;
    }

    @Override
    public boolean supportOneKeyLogin() {
        return false;
    }

    @Override
    public boolean isQuickLoginActivity() {
        return false;
    }

    @Override
    public boolean isInterceptOneKeyLogin() {
        return false;
    }

    @Override
    public void gotoPrefetchMobileNumber() {
    }

    @Override
    public boolean isLogin() {
        return mSp.isLogin();
    }

    @Override
    public String getDeviceToken() {
        return mSp.get(KEY_DEVICE_TOKEN);
    }

    @Override
    public String getMobile() {
        return mSp.get(KEY_MOBILE);
    }

    @Override
    public String getNickname() {
        return mSp.get(KEY_NICKNAME);
    }

    @Override
    public String getUserName() {
        return mSp.get(KEY_USER_NAME);
    }

    @Override
    public String getPhotoUrl() {
        return mSp.get(KEY_PHOTO_URL);
    }

    @Override
    public String getTaoBaoAccount() {
        return mSp.get(KEY_TAOBAO);
    }

    @Override
    public String getUserId() {
        return mSp.getUserId();
    }

    @Override
    public String getUserToken() {
        return mSp.get(KEY_TOKEN);
    }

    @Override
    public String getPinCode(String extParam) {
        return mSp.getPinCode(getUserId() + extParam);
    }

    @Override
    public void updatePinCode(String projectCode, String newPinCode) {
        mSp.setPinCode(getUserId() + projectCode, newPinCode);
    }

    @Override
    public String getVin() {
        return mSp.get(KEY_VIN);
    }

    @Override
    public void setMobile(String mobile) {
        mSp.put(KEY_MOBILE, mobile);
    }

    @Override
    public void setVin(String vin) {
        mSp.put(KEY_VIN, vin);
    }

    @Override
    public void setNickname(String nickname) {
        mSp.put(KEY_NICKNAME, nickname);
    }

    @Override
    public void setTaoBaoAccount(String account) {
        mSp.put(KEY_TAOBAO, account);
    }

    @Override
    public void setPhotoUrl(String url) {
        mSp.put(KEY_PHOTO_URL, url);
    }

    @Override
    public void setLastMobile(String mobile) {
        mSp.put(KEY_LAST_MOBILE, mobile);
    }

    @Override
    public boolean isHasVehicle() {
        return !TextUtils.isEmpty(getVin());
    }

    @Override
    public void saveTouristDevice() {
    }

    @Override
    public void clearLoginUserInfo() {
        mSp.clearUserInfo();
    }

    @Override
    public PersonalSpaceInfo getPersonalSpaceInfo() {
        String json = mSp.get(KEY_PERSONAL_SPACE);
        PersonalSpaceInfo info = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, PersonalSpaceInfo.class);
        if (info == null) {
            info = new PersonalSpaceInfo();
        }
        if (info.getData() == null) {
            info.setData(new PersonalSpaceInfo.DataBean());
        }
        return info;
    }

    @Override
    public void setPersonalSpaceInfo(PersonalSpaceInfo personalSpaceInfo) {
        mSp.put(KEY_PERSONAL_SPACE, personalSpaceInfo == null ? "" : GsonUtils.toJson(personalSpaceInfo));
    }
}
