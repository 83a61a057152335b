package com.valtafen.etclibrary.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前会话：用户信息、车辆与各业务暂存的数据
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();
    private final Gson gson = new Gson();
    private final Map<String, AppSdkUserInfoFullEntity.VehiclesBean> session = new HashMap<>();
    private AppSdkUserInfoFullEntity userInfo = new AppSdkUserInfoFullEntity();
    private AppSdkMechanismEntity orgInfo = new AppSdkMechanismEntity();
    private String userId;
    private String signInfo;
    private String checkResult;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelCode() {
        return AppConstants.getChannelCode();
    }

    public String getPhone() {
        return userInfo.getPhone();
    }

    public String getUserName() {
        return userInfo.getName();
    }

    public String getAccountId() {
        return userInfo.getAccountId();
    }

    public String getAccountName() {
        return userInfo.getName();
    }

    public String getToken() {
        return userInfo.getToken();
    }

    /** 保存服务端返回的用户信息（JSON）；当前车辆为第一辆 */
    public void saveUserInfo(String json) {
        AppSdkUserInfoFullEntity info = TextUtils.isEmpty(json) ? null : gson.fromJson(json, AppSdkUserInfoFullEntity.class);
        userInfo = info == null ? new AppSdkUserInfoFullEntity() : info;
        session.put(AppConstants.CURRENT_VEHICLE, userInfo.getVehicle());
    }

    public AppSdkUserInfoFullEntity getUserInfo() {
        return userInfo;
    }

    public String getAccount() {
        return userInfo.getAccountNo();
    }

    public AppSdkUserInfoFullEntity getUser() {
        return userInfo;
    }

    public AppSdkUserInfoFullEntity getSessionInfo() {
        return userInfo;
    }

    public AppSdkUserInfoFullEntity getAccountConfig() {
        return userInfo;
    }

    public AppSdkMechanismEntity getOrgInfo() {
        return orgInfo;
    }

    public AppSdkUserInfoFullEntity.VehiclesBean getVehicle(int index) {
        List<AppSdkUserInfoFullEntity.VehiclesBean> vehicles = userInfo.getVehicles();
        return vehicles == null || index < 0 || index >= vehicles.size() ? new AppSdkUserInfoFullEntity.VehiclesBean() : vehicles.get(index);
    }

    /** 按键取会话数据；没有时为空对象 */
    public AppSdkUserInfoFullEntity.VehiclesBean get(String key) {
        AppSdkUserInfoFullEntity.VehiclesBean bean = session.get(key);
        return bean == null ? new AppSdkUserInfoFullEntity.VehiclesBean() : bean;
    }

    public AppSdkUserInfoFullEntity.VehiclesBean getVehicleInfo(String key) {
        return get(key);
    }

    public AppSdkUserInfoFullEntity.VehiclesBean getAccount(String key) {
        return get(key);
    }

    public AppSdkUserInfoFullEntity.VehiclesBean getSession(String key) {
        return get(key);
    }

    public void put(String key, AppSdkUserInfoFullEntity.VehiclesBean bean) {
        session.put(key, bean);
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void saveCheckResult(String result) {
        checkResult = result;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void clear() {
        session.clear();
        userInfo = new AppSdkUserInfoFullEntity();
        signInfo = null;
        checkResult = null;
    }
}
