package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;

public interface LoginService extends IProvider {

    void goOneKeyLogin();

    boolean isLoginWithAccountActivity();

    boolean supportOneKeyLogin();

    boolean isQuickLoginActivity();

    boolean isInterceptOneKeyLogin();

    void gotoPrefetchMobileNumber();

    /**
     * 是否登录，用于判断登录状态
     *
     * @return
     */
    boolean isLogin();

    /**
     * 获取deviceToken
     *
     * @return
     */
    String getDeviceToken();


    /**
     * 獲取手機號碼
     *
     * @return 返回登錄手機號碼
     */
    String getMobile();

    String getNickname();

    String getUserName();

    String getPhotoUrl();


    String getTaoBaoAccount();


    String getUserId();

    String getUserToken();

    String getPinCode(String extParam);

    void updatePinCode(String projectCode, String newPinCode);

    String getVin();

    void setMobile(String mobile);

    void setVin(String vin);

    void setNickname(String nickname);

    void setTaoBaoAccount(String account);

    void setPhotoUrl(String url);

    void setLastMobile(String password);

    /**
     * 判断是否有车
     *
     * @return
     */
    boolean isHasVehicle();

    /**
     * 保存游客设备信息
     */
    void saveTouristDevice();

    /**
     * 清除用户信息
     */
    void clearLoginUserInfo();

    /**
     * 社区个人资料缓存（淘宝授权后更新其中的授权状态）
     */
    PersonalSpaceInfo getPersonalSpaceInfo();

    void setPersonalSpaceInfo(PersonalSpaceInfo personalSpaceInfo);

}
