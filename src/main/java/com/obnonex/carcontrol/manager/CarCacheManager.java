/*
 * Keeps car-control state for the logged-in user. Most values go to one preference file, through
 * SPUtils or SharePreferenceUtils, under keys built by joining a fixed string with the current
 * user name, user id or vin. Two maps and two booleans live only in memory. The
 * vin-to-project-code map is filled only when the bound car list is saved or read, so project-code
 * lookups return null until one of those calls has run in this process. The auth-flag bitmask map
 * is changed in memory and written as JSON only when a save is asked for.
 */
package com.obnonex.carcontrol.manager;

import android.text.TextUtils;

import com.rm.kit.spstore.SharePreferenceUtils;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;
import com.obnonex.carcontrol.home.data.CarStatusData;
import com.obnonex.carcontrol.utils.VehicleGsonUtils;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 车辆模块缓存管理类
 */
public final class CarCacheManager {


    /**
     * Every persisted entry in this class goes to the preference file with this name, whichever
     * utility writes it.
     */
    private static final String PRE_CACHE_CARCONTROL = "pre_cache_carcontrol";

    /**
     * Joined after the current user name, so each user keeps a separate bound-car list; the two
     * keys below are built the same way.
     */
    private static final String KEY_BIND_CAR_LIST = "_key_bind_car_list";
    private static final String KEY_BLUETOOTH_KEY_LIST = "_key_bluetooth_key_list";
    //dk
    private static final String KEY_DK_BLE_LIST = "_key_dk_ble_list";
    /**
     * Joined after a vehicle id rather than a user, so users who share a vehicle id share its
     * cached function list.
     */
    private static final String KEY_FUNCTION_LIST = "key_function_list";
    /**
     * This key is fixed, so the app stores one selected car in total; the stored value carries the
     * user name to tell users apart.
     */
    private static final String KEY_USER_SELECT_VIN = "key_user_select_vin";

    /**
     * The guide and red-dot keys from here on are joined after the user id, not the user name.
     */
    private static final String KEY_NEED_SHOW_GUIDE = "key_need_show_guide";
    private static final String KEY_NEED_SHOW_GUIDE_2 = "key_need_show_guide2";
    private static final String KEY_NEED_SHOW_DK_ACTIVATE_GUIDE = "key_need_show_dk_guide";
    private static final String KEY_NEED_SHOW_QSCAN_GUIDE = "key_need_show_qscan_guide";
    private static final String KEY_NEED_SHOW_MORE_ITEM_DOT = "key_need_show_more_item_dot";
    private static final String KEY_NEED_SHOW_DISCLAIMERS_DIALOG = "key_need_show_disclaimers_dialog";
    private static final String KEY_NEED_SHOW_GUARD_MORE_RED = "key_need_show_guard_more_red";
    private static final String KEY_NEED_SHOW_MY_CAR_TTS_DOT = "key_need_show_my_car_tts_dot";
    private static final String KEY_NEED_SHOW_MAIN_TTS_DOT = "key_need_show_main_tts_dot";
    private static volatile CarCacheManager instance;
    private static final String KEY_TTS_WHITELIST = "key_tts_whitelist";

    private static final String KEY_SHOW_FEED_POP = "key_feed";
    private static final String KEY_RESET_PINCODE = "key_reset_pincode";
    private static final String KEY_NEED_SHOW_TTS_BUBBLE = "key_need_show_tts_bubble";
    private static final String KEY_NEED_SHOW_MOMENT_BUBBLE = "key_need_show_moment_bubble";
    /**
     * 1000 * 60 * 15 = 900000 ms; isFeedCharing compares the time since charging started against
     * this.
     */
    private static final long TIMEOUT_FEED = 1000 * 60 * 15;// 15分钟
    /**
     * Outer key is the user name and inner map is vin to project code; it is a plain HashMap and
     * is never persisted, so it is rebuilt from the cached car list after a restart.
     */
    private final Map<String,Map<String,String>> allUserVehicleProjectCodeMap;

    /**
     * 车辆鉴权flag信息列表<userName_vin,flag>
     */
    private final Map<String, Integer> vinListAuthFlagMap;
    /**
     * Memory only, so it goes back to true each time the process starts.
     */
    private boolean needRequestSecurityInfo = true;

    private CarCacheManager() {
        vinListAuthFlagMap = new ConcurrentHashMap<>();
        allUserVehicleProjectCodeMap = new HashMap<>();
    }

    /**
     * Each call takes the class lock before it checks the field, so the instance is created at
     * most once even when calls race.
     */
    public static CarCacheManager getInstance() {
        synchronized (CarCacheManager.class) {
            if (instance == null) {
                instance = new CarCacheManager();
            }
            return instance;
        }
    }

    /**
     * A null or empty key is dropped without writing, so callers get no signal that nothing was
     * stored.
     */
    public void putCacheString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, key, value);
    }

    /**
     * A null or empty key returns defValue without touching storage.
     */
    public String getCacheString(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return SPUtils.readString(PRE_CACHE_CARCONTROL, key, defValue);
    }

    /**
     * 用户绑定的车辆列表
     */
    public void saveUserBindCarList(String bindCarList) {
        // A null user name is joined as the text "null" by Java string concatenation, so the key
        // below is never empty.
        String userName = LoginUserUtil.getUserName();

        try {
            // Validation runs first, so the project-code map only takes in text that parses as a
            // JSON object. That failure, or any exception while updating the map, leads to the
            // catch, which overwrites the cached list with an empty string.
            new JSONObject(bindCarList);
            parseAndUpdateVehicleProjectCodeMap(bindCarList,userName);
            putCacheString(userName+KEY_BIND_CAR_LIST, bindCarList);
        } catch (Exception e) {
            putCacheString(userName+KEY_BIND_CAR_LIST, "");
        }


    }

    /**
     * Merges into the user's existing map rather than replacing it: vins are added or overwritten,
     * and vins missing from the new list keep their old codes. For example, {A→p1} merged with a
     * list holding only B→p2 becomes {A→p1, B→p2}. A Gson failure is printed and treated like
     * missing data, so the map stays unchanged.
     */
    private void parseAndUpdateVehicleProjectCodeMap(String bindCarList,String userName){
        CarListInfoResponseBean carListInfoResponseBean = null;
        try {
            carListInfoResponseBean = GsonUtils.json2Obj(bindCarList,CarListInfoResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(carListInfoResponseBean == null ) return ;
        if(carListInfoResponseBean.getData() == null) return ;
        if(carListInfoResponseBean.getData().getBound_vin_list() == null) return ;
        List<CarListInfoResponseBean.CarInfoDetail> carDetailList = carListInfoResponseBean.getData().getBound_vin_list();
        // A user with no map yet gets a new one, which is stored back at the end of the method.
        Map<String,String> vinProjectCodeMap = allUserVehicleProjectCodeMap.get(userName);
        if(vinProjectCodeMap == null){
            vinProjectCodeMap = new HashMap<>();
        }
        for (CarListInfoResponseBean.CarInfoDetail temp:carDetailList) {
            // Null list entries are skipped; entries with a null vin or code are stored as they
            // are.
            if(temp == null) continue;
            vinProjectCodeMap.put(temp.getVin(),temp.getVehicle_project_code());
        }
        allUserVehicleProjectCodeMap.put(userName,vinProjectCodeMap);
    }

    public String getUserBindCarList(String defValue) {
        String userName = LoginUserUtil.getUserName();
        // The map refresh below runs on whatever came back, even defValue, before its JSON check.
        final String carListStr = getCacheString(userName+KEY_BIND_CAR_LIST, defValue);
        parseAndUpdateVehicleProjectCodeMap(carListStr,LoginUserUtil.getUserName());
        try {
            // An empty string left by a failed save, or any other text that is not a JSON object,
            // returns defValue instead of the cached text.
            new JSONObject(carListStr);
            return carListStr;
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 用户绑定的车辆蓝牙列表
     */
    public void saveUserBluetoothKeyList(String userBindCarListStr) {
        // Stored without any JSON check, unlike the bound car list.
        putCacheString(LoginUserUtil.getUserName()+KEY_BLUETOOTH_KEY_LIST, userBindCarListStr);
    }

    public String getUserBluetoothKeyList(String defValue) {
        return getCacheString(LoginUserUtil.getUserName()+KEY_BLUETOOTH_KEY_LIST, defValue);
    }

    /**
     * 缓存dk ble list
     */
    public void saveUserDKBleList(String userBindCarListStr){
        putCacheString(LoginUserUtil.getUserName()+KEY_DK_BLE_LIST, userBindCarListStr);
    }

    public String getUserDKBleKeyList(String defValue) {
        return getCacheString(LoginUserUtil.getUserName()+KEY_DK_BLE_LIST, defValue);
    }




    /**
     * 缓存变更
     */
    public void saveUserFunctionList(String vehicle_id, String userCarFunctionStr) {
        try {
            // The parsed data goes into the per-vehicle status object before the text is checked
            // and cached. A null bean, a parse failure or invalid JSON all end in the catch, which
            // caches an empty string.
            FunctionResponseBean bean = VehicleGsonUtils.json2Obj(userCarFunctionStr,FunctionResponseBean.class);
            CarStatusData.getInstance(vehicle_id).setFunction(bean.data);
            new JSONObject(userCarFunctionStr);
            putCacheString(vehicle_id+KEY_FUNCTION_LIST, userCarFunctionStr);
        } catch (Exception e) {
            putCacheString(vehicle_id+KEY_FUNCTION_LIST, "");
        }

    }

    public String getUserFunctionList(String vehicle_id, String defValue) {
        // An empty or invalid cached value returns defValue, the same way getUserBindCarList does.
        String functionListStr= getCacheString(vehicle_id+KEY_FUNCTION_LIST, defValue);
        try {
            new JSONObject(functionListStr);
            return functionListStr;
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 读取车辆对应的车型码信息
     */
    public String getVehicleProjectCode(String vin){
        // Returns null when there is no user or vin, or when the map has not yet been filled for
        // this user in this process.
        String userName = LoginUserUtil.getUserName();
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(vin)) return null;
        Map<String,String> vinProjectCodeMap = allUserVehicleProjectCodeMap.get(userName);
        if(vinProjectCodeMap == null) return null;
        return vinProjectCodeMap.get(vin);
    }

    /**
     * 读取当前车辆对应的车型码信息
     */
    public String getVehicleProjectCode(){
        // Looks up the vin that LoginUserUtil reports as the current one.
        return getVehicleProjectCode(LoginUserUtil.getVin());
    }


    /**
     * 缓存用户当前选中的车辆
     */
    public void saveUserSelectCarInfo(String vin) {
        // Stores the user name and vin joined with no separator, so the selection only matches the
        // user who made it.
        putCacheString(KEY_USER_SELECT_VIN, LoginUserUtil.getUserName()+vin);
    }

    public String getUserSelectCarInfo() {
        return getCacheString(KEY_USER_SELECT_VIN, "");
    }

    /**
     * For user "u1" who saved vin "V9", the stored value is "u1V9", so isSelectedSameCar("V9") is
     * true for u1 and false for any other user or vin. The preference is read twice.
     */
    public boolean isSelectedSameCar(String vin) {
        return !TextUtils.isEmpty(getUserSelectCarInfo())
                && !TextUtils.isEmpty(vin)
                && !TextUtils.isEmpty(LoginUserUtil.getUserName())
                && getUserSelectCarInfo().equals(LoginUserUtil.getUserName()+vin);
    }

    /**
     * 是否需要显示信息安全重要注意事项
     *
     * @param needRequestSecurityInfo -->是否需要显示
     */
    public void setNeedRequestSecurityInfo(boolean needRequestSecurityInfo) {
        this.needRequestSecurityInfo = needRequestSecurityInfo;
    }

    /**
     * 是否需要显示信息安全重要注意事项
     */
    public boolean hasNeedRequestSecurityInfo() {
        return needRequestSecurityInfo;
    }

    /**
     * 设置是否显示充电弹窗
     */
    public void setNeedShowFeedPowerPop(String vin, boolean isShow) {
        // The key is the prefix, then the user name, then the vin, so each user and car has its
        // own flag.
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_SHOW_FEED_POP + LoginUserUtil.getUserName() + vin, isShow);
    }

    /**
     * 通知充电完成主界面弹窗
     */
    public boolean needShowFeedPowerPop(String vin, boolean isFeedSuccess) {
        // isFeedSuccess is used only as the default when nothing is stored; a stored value always
        // wins.
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_SHOW_FEED_POP + LoginUserUtil.getUserName() + vin, isFeedSuccess);
    }

    /**
     * 是否重置过PinCode
     */
    public void setUserResetPinCode(boolean isReset) {
        // Kept per user name and read with a default of false.
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_RESET_PINCODE + LoginUserUtil.getUserName(), isReset);
    }

    public boolean hasUserResetPinCode() {
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_RESET_PINCODE + LoginUserUtil.getUserName(), false);
    }


    /**
     * 设置是否显示引导
     */
    public void setNeedShowGuide(boolean showGuide) {
        // This setter and its getter do not check the user id, so an empty id reads and writes the
        // bare key; the getter defaults to true.
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_GUIDE + LoginUserUtil.getUserId(), showGuide);
    }


    public boolean needShowGuide() {
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_GUIDE + LoginUserUtil.getUserId(), true);
    }


    /**
     * 设置是否显示第二版引导
     */
    public void setNeedShowGuide2(boolean showGuide) {
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_GUIDE_2 + LoginUserUtil.getUserId(), showGuide);
    }


    /**
     * With no user id this returns false, and otherwise it returns true until the setter stores a
     * value.
     */
    public boolean needShowGuide2() {
        final String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_GUIDE_2 + userId, true);
    }


    public void setNeedShowQScanGuide(boolean showGuide) {
        // This flag and the ones below up to the DK guide are written and read through
        // SharePreferenceUtils, not SPUtils; each setter and its getter use the same utility.
        SharePreferenceUtils.putBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_QSCAN_GUIDE + LoginUserUtil.getUserId(), showGuide);
    }

    /**
     * @return 是否需要提示新功能
     */
    public boolean needShowQScanGuide() {
        final String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SharePreferenceUtils.getBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_QSCAN_GUIDE + userId, true);
    }



    /**
     * Writes even when the user id is empty, while the getter returns false in that case; the two
     * setters below work the same way.
     */
    public void setNeedShowMoreItemDot(boolean show) {
        SharePreferenceUtils.putBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_MORE_ITEM_DOT + LoginUserUtil.getUserId(), show);
    }

    /**
     * @return 显示more  item dot
     */
    public boolean needShowMoreItemDot() {
        // Defaults to true for a user who has no stored value yet.
        final String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SharePreferenceUtils.getBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_MORE_ITEM_DOT + userId, true);
    }


    public void setNeedShowDisclaimersDialog(boolean show) {
        SharePreferenceUtils.putBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_DISCLAIMERS_DIALOG + LoginUserUtil.getUserId(), show);
    }

    /**
     * @return 显示more  中的 是否显示免责声明dialog
     */
    public boolean needShowDisclaimersDialog() {
        // The dialog shows by default until the setter stores false for this user id.
        final String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SharePreferenceUtils.getBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_DISCLAIMERS_DIALOG + userId, true);
    }


    public void setNeedShowGuardMoreRed(boolean show) {
        SharePreferenceUtils.putBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_GUARD_MORE_RED + LoginUserUtil.getUserId(), show);
    }

    /**
     * @return 显示 私享护卫 more  中的 是否显示数字红点
     */
    public boolean needShowGuardMoreRed() {
        // Returns false with no user id, and true until a value is stored.
        final String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SharePreferenceUtils.getBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_GUARD_MORE_RED + userId, true);
    }


    /**
     * 是否需要显示dk激活引导界面
     */
    public boolean needShowDKActivateGuide(){
        // Like the other flags, this returns false with no user id and true until activation is
        // recorded.
        final String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SharePreferenceUtils.getBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_DK_ACTIVATE_GUIDE + userId, true);
    }

    public void setNeedShowDKActivateGuide(boolean activateGuide) {
       SharePreferenceUtils.putBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_DK_ACTIVATE_GUIDE + LoginUserUtil.getUserId(), activateGuide);
    }


    /**
     * Backed by the field declared below, which lives only in memory and starts as false.
     */
    public boolean isShowingCarGuide() {
        return showingCarGuide;
    }

    public void setShowingCarGuide(boolean showingCarGuide) {
        this.showingCarGuide = showingCarGuide;
    }

    private boolean showingCarGuide = false;


    /**
     * 是否飞车充电中
     */
    public boolean isFeedCharing(String vin) {
        // The flag and start time are keyed by user name and vin, and a flag that has run past
        // TIMEOUT_FEED is cleared here as a side effect of reading it.
        boolean isFeedCharing = SPUtils.readBoolean(PRE_CACHE_CARCONTROL, "key_feed_charing_" + LoginUserUtil.getUserName() + vin, false);
        if (isFeedCharing) {
            //先取开始充电的时间
            long startTime = SPUtils.readLong(PRE_CACHE_CARCONTROL, "key_feed_charing_time" + LoginUserUtil.getUserName() + vin, 0);
            long nowTime = System.currentTimeMillis();
            long realTime = nowTime - startTime;//真实的充电时间
            // For example, a start at t checked at t + 16 min gives 960000 ≥ 900000: the pop-up
            // flag is set, charging is cleared, and the method returns false. Checked at t + 10
            // min, it returns true and writes nothing.
            if (realTime >= TIMEOUT_FEED) {//超时了
                setNeedShowFeedPowerPop(vin, true);
                SPUtils.keepContent(PRE_CACHE_CARCONTROL, "key_feed_charing_" + LoginUserUtil.getUserName() + vin, false);
                // The start time is overwritten with the current time when the timed-out flag is
                // cleared.
                SPUtils.keepContent(PRE_CACHE_CARCONTROL, "key_feed_charing_time" + LoginUserUtil.getUserName() + vin, System.currentTimeMillis());
            }

            // Uses the same comparison as above, so it is false exactly when the timeout branch
            // ran.
            return realTime < TIMEOUT_FEED;
        }

        return isFeedCharing;
    }

    /**
     * Setting false keeps the old start time, which isFeedCharing ignores once the flag is false.
     */
    public void setFeedCharging(String vin, boolean isFeedCharging) {
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, "key_feed_charing_" + LoginUserUtil.getUserName() + vin, isFeedCharging);
        if (isFeedCharging) {
            // Only a new start records the time, so calling this with true again restarts the
            // 15-minute window.
            SPUtils.keepContent(PRE_CACHE_CARCONTROL, "key_feed_charing_time" + LoginUserUtil.getUserName() + vin, System.currentTimeMillis());
        }
    }

    /**
     * 当前正在执行的命令
     */
    public void setExecingRemoteCommanId(String vin, String commandId) {
        // Keyed by vin only, so all users share the stored command id for a vehicle.
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, "key_execing_remote_command_" + vin, commandId);
    }

    /**
     * 获取当前正在执行的命令
     */
    public String getExecingRemoteCommandId(String vin, String defValue) {
        return SPUtils.readString(PRE_CACHE_CARCONTROL, "key_execing_remote_command_" + vin, defValue);
    }

    /**
     * 当前正在执行的命令
     */
    public void setExecingShortRemoteCommandId(String vin, String commandId) {
        // Uses a separate key from the regular command, so both can be stored at once for one vin.
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, "key_execing_short_remote_command_" + vin, commandId);
    }

    /**
     * 获取当前正在执行的命令
     */
    public String getExecingShortRemoteCommandId(String vin, String defValue) {
        return SPUtils.readString(PRE_CACHE_CARCONTROL, "key_execing_short_remote_command_" + vin, defValue);
    }

    /**
     * 修改鉴权flag信息
     *
     * @param userName    用户名
     * @param vin         车辆vin
     * @param flag        目标flag
     * @param targetState -->目标状态(是否包含该flag)
     */
    public void changeAuthFlag(String userName, String vin, int flag, boolean targetState) {
        // Changes the in-memory map only and does not persist it.
        changeAuthFlag(userName, vin, flag, targetState, false);
    }

    /**
     * 修改鉴权flag信息 refer{@link #changeAuthFlag(String, String, int, boolean)}
     *
     * @param needSave -->是否需要保存
     */
    public void changeAuthFlag(String userName, String vin, int flag, boolean targetState, boolean needSave) {
        // Empty input is ignored; otherwise the map key is userName + "_" + vin.
        if (TextUtils.isEmpty(vin)) return;
        if (TextUtils.isEmpty(userName)) return;
        String key = userName + "_" + vin;
        Integer caches = vinListAuthFlagMap.get(key);
        if (caches == null) caches = 0;
        if (targetState) {
            // OR sets the flag's bits and AND NOT clears them, leaving other bits alone; a
            // multi-bit flag changes all its bits. With cached 0b0101, setting 0b0010 gives
            // 0b0111, and clearing 0b0100 gives 0b0001. A missing key starts from 0.
            caches = caches | flag;
        } else {
            caches = caches & (~flag);
        }
        vinListAuthFlagMap.put(key, caches);
        // Persisting happens after the in-memory change, so the saved JSON includes it.
        if (needSave) {
            saveUserAuthFlags(userName);
        }
    }

    /**
     * 保存用户鉴权flag信息
     */
    public void saveUserAuthFlags(String userName) {
        // Serializes the whole map, including other users' entries, under this user's name +
        // "_auth_flags".
        if (TextUtils.isEmpty(userName)) return;
        try {
            final String jsonStr = GsonUtils.map2Json(vinListAuthFlagMap);
            // An empty serialization result skips the write and keeps any earlier saved value.
            if (TextUtils.isEmpty(jsonStr)) return;
            putCacheString(userName + "_auth_flags", jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置是否展示我的车TTS brain图标右上角红点
     */
    public void setNeedShowMyCarTTSDot(boolean isShow){
        // Unlike the guide setters, the TTS setters store nothing when the user id is empty.
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_MY_CAR_TTS_DOT + userId, isShow);
    }

    /**
     * 是否展示我的车TTS brain图标右上角红点
     */
    public boolean needShowMyCarTTSDot(){
        // Defaults to true, so the dot shows until it is set to false for this user id.
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_MY_CAR_TTS_DOT + userId, true);
    }

    /**
     * 设置是否展示首页TTS（其实是助理按钮） 图标右上角红点
     */
    public void setNeedShowMainTTSDot(boolean isShow){
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_MAIN_TTS_DOT + userId, isShow);
    }

    /**
     * 是否展示首页TTS（其实是助理按钮）图标右上角红点
     */
    public boolean needShowMainTTSDot(){
        // Returns false with no user id, and true until a value is stored.
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_MAIN_TTS_DOT + userId, true);
    }

    /**
     * Returns false with no user id, and otherwise true until setNeedShowTTSBubble stores false.
     */
    public boolean needShowTTSBubble() {
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return false;
        return SPUtils.readBoolean(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_TTS_BUBBLE + userId, true);
    }

    public void setNeedShowTTSBubble(boolean needShow) {
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_NEED_SHOW_TTS_BUBBLE + userId, needShow);
    }

    /**
     * 保存语音引导白名单
     */
    public void saveTTSWhiteList(String whiteList){
        // Stored as the given string without parsing; with no user id nothing is written.
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        SPUtils.keepContent(PRE_CACHE_CARCONTROL, KEY_TTS_WHITELIST + userId, whiteList);
    }

    /**
     * 获取语音引导白名单，默认空串
     */
    public String getTTSWhiteList(){
        // Returns an empty string both when there is no user id and when nothing has been saved.
        String userId = LoginUserUtil.getUserId();
        if (TextUtils.isEmpty(userId)) return "";
        return SPUtils.readString(PRE_CACHE_CARCONTROL, KEY_TTS_WHITELIST + userId,"");
    }

}
