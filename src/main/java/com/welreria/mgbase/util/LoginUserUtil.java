/*
 * Gives static access to the signed-in user's data from two stores: fields held by a LoginService
 * looked up through ARouter, and values kept in SafeSharePreferenceUtil. Preference keys start
 * with the user name the service currently reports. Each user name therefore has its own values,
 * and a getter reads what was saved under the name that is active at call time. Preference getters
 * return an empty string, false, 0 or null when nothing is stored. The class also keeps a short,
 * most-recent-first list of search keys as JSON.
 */
package com.welreria.mgbase.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.util.GsonUtils;
import com.obnonex.common.util.SafeSharePreferenceUtil;
import com.welreria.mgbase.provider.LoginService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:for get login user info
 **/
public class LoginUserUtil {

    /**
     * Resolved once when the class initializes; every service-backed method delegates to this
     * instance.
     */
    private static final LoginService loginService;
    public static final String BIND_CAR_INFO = "bind_car_info";
    /**
     * Suffix after the user name, e.g. user name u1 gives the key u1is_active_security.
     */
    private static final String IS_ACTIVE_SECURITY = "is_active_security";

    static {
        loginService = ARouter.getInstance().navigation(LoginService.class);
    }

    /**
     * Service-backed getters and setters pass straight through to loginService with no caching
     * here.
     */
    public static String getUserToken() {
        return loginService.getUserToken();
    }

    public static String getUserId() {
        return loginService.getUserId();
    }

    public static String getHeadUrl() {
        return loginService.getPhotoUrl();
    }

    public static String getVin() {
        return loginService.getVin();
    }

    public static void setVin(String vin) {
        loginService.setVin(vin);
    }

    public static String getMobile() {
        return loginService.getMobile();
    }

    public static String getUserName() {
        return loginService.getUserName();
    }

    public static String getNickName() {
        return loginService.getNickname();
    }

    public static void setMobile(String mobile) {
        loginService.setMobile(mobile);
    }

    public static String getPinCode(String vin) {
        return loginService.getPinCode(vin);
    }

    public static void savePinCode(String vin, String pinCode) {
        loginService.updatePinCode(vin, pinCode);
    }

    public static void saveTempVin(String vin) {
        // The key is the user name plus _temp_vin, so a temporary vin saved for one user is not
        // read back under another.
        SafeSharePreferenceUtil.putString(getUserName() + "_temp_vin", vin);
    }

    public static String getTempVin() {
        return SafeSharePreferenceUtil.getString(getUserName() + "_temp_vin", "");
    }
    public static String getDefaultSelectVin() {
        return SafeSharePreferenceUtil.getString(getUserName() + "_vin", "");
    }

    public static void saveIdCode(String idCode) {
        // There is no separator between name and suffix: u1 gives the key u1idCode.
        SafeSharePreferenceUtil.putString(getUserName() + "idCode", idCode);
    }


    public static void saveMvCode(String mvCode) {
        SafeSharePreferenceUtil.putString(getUserName() + "mv_code", mvCode);
    }


    public static String getMvCode() {
        return SafeSharePreferenceUtil.getString(getUserName() + "mv_code", "");
    }

    public static String getIdCode() {
        return SafeSharePreferenceUtil.getString(getUserName() + "idCode", "");
    }

    public static void saveRealName(String realName) {
        SafeSharePreferenceUtil.putString(getUserName() + "realName", realName );
    }


    public static String getRealName() {
        return SafeSharePreferenceUtil.getString(getUserName() + "realName", "");
    }

    public static String getRelation() {
        return SafeSharePreferenceUtil.getString(getUserName() +  "relation", "");
    }

    public static void saveCarSeriesName(String carSeriesName) {
        SafeSharePreferenceUtil.putString(getUserName() + "user_car_series_name", carSeriesName);
    }

    public static String getCarSeriesName() {
        return SafeSharePreferenceUtil.getString(getUserName() + "user_car_series_name", "");
    }

    public static void saveIfHavePin(String vin, boolean ifHavePin) {
        // Keyed per user and vin, e.g. u1 with vin V1 gives u1V1if_have_pin; reads default to
        // false.
        SafeSharePreferenceUtil.putBoolean(getUserName() + vin + "if_have_pin", ifHavePin);
    }

    public static boolean getIfHavePin(String vin) {
        return SafeSharePreferenceUtil.getBoolean(getUserName() + vin + "if_have_pin", false);
    }

    public static void savePinCodeInputTime(String vin, Long time) {
        SafeSharePreferenceUtil.putLong(getUserName() + vin + "pincode_input_time", time);
    }

    /**
     * Returns 0 when no time was saved for this user and vin.
     */
    public static Long getPinCodeInputTime(String vin) {
        return SafeSharePreferenceUtil.getLong(getUserName() + vin + "pincode_input_time", 0L);
    }

    public static void saveTaobaoAcc(String taobaoAcc) {
        loginService.setTaoBaoAccount(taobaoAcc);
    }

    public static String getTaobaoAcc() {
        return loginService.getTaoBaoAccount();
    }

    public static void setPileSearchKey(String key) {
        // May be null when nothing is stored, hence the empty check below.
        List<String> list = getPileSearchKey();
        if (ObjectUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // Removes every existing copy of key, so it appears once, at the front.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String curKey = iterator.next();
            if (curKey.equals(key)) {
                iterator.remove();
            }
        }
        // Drops the last entry only when more than five remain, e.g. six entries become five and
        // then six again after the add, so the list stays at six.
        if (list.size() > 5) {
            list.remove(list.size() - 1);
        }
        // The newest key goes first.
        list.add(0, key);
        SafeSharePreferenceUtil.putString(getUserName() + "pile_search_key", GsonUtils.list2Json(list));
    }

    public static List<String> getPileSearchKey() {
        String historyKey = SafeSharePreferenceUtil.getString(getUserName() + "pile_search_key", "");
        // A missing or empty stored string returns null rather than an empty list.
        if (TextUtils.isEmpty(historyKey)) {
            return null;
        }
        return GsonUtils.json2List(historyKey, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void resetPileSearchKey() {
        // Stores an empty list's JSON rather than removing the key.
        SafeSharePreferenceUtil.putString(getUserName() + "pile_search_key", GsonUtils.list2Json(new ArrayList<>()));
    }

    public static boolean getSecurityActive() {
        return SafeSharePreferenceUtil.getBoolean(getUserName() + IS_ACTIVE_SECURITY, false);
    }

    public static void saveSecurityActive(boolean isActive) {
        SafeSharePreferenceUtil.putBoolean(getUserName() + IS_ACTIVE_SECURITY, isActive);
    }


    /**
     * 当前用户是否已有车辆（埋点用户变量 is_binding）
     */
    public static boolean getCarIsDemo() {
        return loginService.isHasVehicle();
    }
}
