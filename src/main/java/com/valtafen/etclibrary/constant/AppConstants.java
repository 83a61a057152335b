package com.valtafen.etclibrary.constant;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 的运行参数（由登录、用户信息写入）与打开中的页面栈
 */
public class AppConstants {

    /** 会话中存放数据的键 */
    public static final String CURRENT_VEHICLE = "current_vehicle";
    public static final String ACCOUNT_KEY = "account";
    public static final String OBU_SESSION_KEY = "obu_session";
    public static final String ENTITY_KEY = "entity";
    public static final String ORG_TYPE = "1";
    public static final String DEVICE_TYPE = "1";
    public static final String DEVICE_FILTER = "ETC";
    public static final String CLIENT_TYPE = "1";
    public static final String AGENT_SEARCH_TYPE = "1";

    public static String vehicleInfoKey = CURRENT_VEHICLE;
    public static String currentVehicleKey = CURRENT_VEHICLE;
    public static String currentVehicleId = "";
    public static int vehicleIndex = 0;
    public static int currentVehicleIndex = 0;

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private static String userType;
    private static String loginType;
    private static String sdkMode;
    private static String appMode;
    private static String businessMode;
    private static String obuType;
    private static String status;
    private static String channelCode;
    private static String userRole;
    private static boolean plateCheckSkipped;

    private AppConstants() {
    }

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** 关闭全部 SDK 页面，除了首页 */
    public static void finishActivities() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!isHome(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /** 关闭全部 SDK 页面 */
    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }

    public static void clearActivities() {
        finishActivities();
    }

    /** 退出当前会话：页面全部关闭，会话数据清空 */
    public static void clearSession() {
        com.valtafen.etclibrary.utils.SessionManager.getInstance().clear();
        finishAllActivities();
    }

    /** 回到栈中的某一页：其上的页面全部关闭 */
    public static void backToActivity(Class<?> target) {
        boolean found = false;
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (found) {
                activity.finish();
            } else if (activity.getClass() == target) {
                found = true;
            }
        }
        if (!found) {
            finishActivities();
        }
    }

    public static void returnToActivity(Class<?> target) {
        backToActivity(target);
    }

    public static void navigateTo(Class<?> target) {
        backToActivity(target);
    }

    private static boolean isHome(Class<?> cls) {
        return cls == com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity.class;
    }

    public static List<Activity> getActivities() {
        return ACTIVITIES;
    }

    public static String getUserType() {
        return userType;
    }

    public static void setUserType(String type) {
        userType = type;
    }

    public static String getLoginType() {
        return loginType;
    }

    public static String getSdkMode() {
        return sdkMode;
    }

    public static String getAppMode() {
        return appMode;
    }

    public static String getBusinessMode() {
        return businessMode;
    }

    public static String getAccount() {
        return com.valtafen.etclibrary.utils.SessionManager.getInstance().getUserId();
    }

    public static String getMobileUserId() {
        return com.valtafen.etclibrary.utils.SessionManager.getInstance().getUserId();
    }

    public static String getAppCode() {
        return "";
    }

    public static String getChannelType() {
        return "";
    }

    public static String getChannelId() {
        return "";
    }

    public static String getChannelCode() {
        return channelCode;
    }

    public static String getUserRole() {
        return userRole;
    }

    public static String getSdkAppId() {
        return "";
    }

    public static String getPlatformCode() {
        return "";
    }

    public static String getVehicleTypeId() {
        return "";
    }

    public static String getSelfAgentSuffix() {
        return "";
    }

    public static String getSdkType() {
        return "";
    }

    public static String getEntryType() {
        return "";
    }

    public static String getEntryMode() {
        return "";
    }

    public static String getClientId() {
        return "";
    }

    public static String getBusinessCode() {
        return "";
    }

    public static String getAppKey() {
        return "";
    }

    public static String getAppId() {
        return "";
    }

    public static String getAgreementFlag() {
        return "";
    }

    public static boolean isPlateCheckSkipped() {
        return plateCheckSkipped;
    }

    public static void setStatus(String value) {
        status = value;
    }

    public static String getStatus() {
        return status;
    }

    public static void setObuType(String value) {
        obuType = value;
    }

    public static String getObuType() {
        return obuType;
    }
}
