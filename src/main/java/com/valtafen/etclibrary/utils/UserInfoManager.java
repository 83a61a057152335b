package com.valtafen.etclibrary.utils;

import android.text.TextUtils;

import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;

import java.util.List;

/**
 * 当前用户（取自会话）
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return SessionManager.getInstance().getUserId();
    }

    public String getPhone() {
        return SessionManager.getInstance().getUserInfo().getPhone();
    }

    /** 按车辆 id 找用户的车辆；找不到时为空 */
    public AppSdkUserInfoFullEntity.VehiclesBean findVehicle(String vehicleId) {
        List<AppSdkUserInfoFullEntity.VehiclesBean> vehicles = SessionManager.getInstance().getUserInfo().getVehicles();
        if (vehicles != null) {
            for (AppSdkUserInfoFullEntity.VehiclesBean vehicle : vehicles) {
                if (TextUtils.equals(vehicleId, vehicle.getVehicleId())) {
                    return vehicle;
                }
            }
        }
        return null;
    }
}
