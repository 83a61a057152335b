package com.obnonex.carcontrol.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyListResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.carcontrol.home.bean.request.HeatSeatRequest;
import com.obnonex.carcontrol.home.data.CarStatusData;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前用户的车辆状态：绑定车辆、功能权限、车控开关的本地记录
 */
public final class UserVehicleManager {

    private static final long FIND_CAR_DURATION = 30 * 1000L;
    private static final String KEY_FIRST_CLICK_AC = "_first_click_fast_ac";
    private static final String KEY_FIRST_CLICK_BLOW = "_first_click_fast_blow";
    private static final String KEY_AC_TEMPERATURE = "_ac_temperature";
    private static final String KEY_DK_BLE_MAC = "_dk_ble_mac";

    private static final UserVehicleManager INSTANCE = new UserVehicleManager();

    private final Map<String, Long> findCarStartTimes = new ConcurrentHashMap<>();
    private volatile boolean hasBindCarList;

    /** 二元组 */
    public static class TwoTuple<K, V> {
        public final K key;
        public final V value;

        public TwoTuple(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }

    /** 寻车计时：是否已结束，剩余时长 */
    public static class LoadingTimer {
        public final boolean finished;
        public final long lastTime;

        LoadingTimer(boolean finished, long lastTime) {
            this.finished = finished;
            this.lastTime = lastTime;
        }
    }

    private UserVehicleManager() {
    }

    public static UserVehicleManager getInstance() {
        return INSTANCE;
    }

    public void setHasBindCarList(boolean hasBindCarList) {
        this.hasBindCarList = hasBindCarList;
    }

    public boolean hasBindCarList() {
        return hasBindCarList;
    }

    /** 绑定的车辆多于一辆 */
    public boolean hasMoreThanOneBindCarList() {
        String list = CarCacheManager.getInstance().getUserBindCarList("");
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        CarListInfoResponseBean bean = new Gson().fromJson(list, CarListInfoResponseBean.class);
        return bean != null && bean.getData() != null && bean.getData().getBound_vin_list() != null
                && bean.getData().getBound_vin_list().size() > 1;
    }

    public void changeAuthFlag(String vin, int flag, boolean targetState) {
        CarCacheManager.getInstance().changeAuthFlag(LoginUserUtil.getUserName(), vin, flag, targetState, true);
    }

    /** 当前车辆是否有该功能权限 */
    public boolean hasVehicleFuncPermission(String code) {
        return hasVehicleFuncPermission(LoginUserUtil.getVin(), code);
    }

    public boolean hasVehicleFuncPermission(String vin, String code) {
        return CarStatusData.getInstance(vin).hasPermission(code);
    }

    public boolean checkVehicleFunctionCodeValid(String vin, String code) {
        return !TextUtils.isEmpty(code) && hasVehicleFuncPermission(vin, code);
    }

    public boolean hasTTSFunctionByVin(String vin) {
        return CarStatusData.getInstance(vin).containPermission("1-5-1");
    }

    public LoadingTimer hasExecutingFindCar(String vin) {
        Long start = findCarStartTimes.get(vin == null ? "" : vin);
        long remain = start == null ? 0 : FIND_CAR_DURATION - (System.currentTimeMillis() - start);
        return new LoadingTimer(remain <= 0, Math.max(remain, 0));
    }

    public void setExecutingFindCar(String vin, boolean executing) {
        String key = vin == null ? "" : vin;
        if (executing) {
            findCarStartTimes.put(key, System.currentTimeMillis());
        } else {
            findCarStartTimes.remove(key);
        }
    }

    public int getACTemperature(String vin) {
        try {
            return Integer.parseInt(CarCacheManager.getInstance().getCacheString(vin + KEY_AC_TEMPERATURE, "26"));
        } catch (NumberFormatException e) {
            return 26;
        }
    }

    public String getDriverHeatLevelByVin(String vin) {
        return CarCacheManager.getInstance().getCacheString(vin + "_driver_heat_level", HeatSeatRequest.LEVEL_LOW);
    }

    public String getSideHeatLevelByVin(String vin) {
        return CarCacheManager.getInstance().getCacheString(vin + "_side_heat_level", HeatSeatRequest.LEVEL_LOW);
    }

    public boolean isFirstClickFastACSwitch() {
        return Boolean.parseBoolean(CarCacheManager.getInstance().getCacheString(LoginUserUtil.getUserName() + KEY_FIRST_CLICK_AC, "true"));
    }

    public void setFirstClickFastACSwitch(boolean first) {
        CarCacheManager.getInstance().putCacheString(LoginUserUtil.getUserName() + KEY_FIRST_CLICK_AC, String.valueOf(first));
    }

    public boolean isFirstClickFastBlowSwitch() {
        return Boolean.parseBoolean(CarCacheManager.getInstance().getCacheString(LoginUserUtil.getUserName() + KEY_FIRST_CLICK_BLOW, "true"));
    }

    public void setFirstClickFastBlowSwitch(boolean first) {
        CarCacheManager.getInstance().putCacheString(LoginUserUtil.getUserName() + KEY_FIRST_CLICK_BLOW, String.valueOf(first));
    }

    /** 用户在该车上的蓝牙钥匙，没有时为 null */
    public BluetoothKeyListResponseBean.DataBean getBluetoothKeyData(String vin) {
        String json = CarCacheManager.getInstance().getUserBluetoothKeyList("");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<BluetoothKeyListResponseBean.DataBean> keys = new Gson().fromJson(json,
                    new TypeToken<List<BluetoothKeyListResponseBean.DataBean>>() {
                    }.getType());
            if (keys != null) {
                for (BluetoothKeyListResponseBean.DataBean key : keys) {
                    if (key != null && TextUtils.equals(key.getVin(), vin)) {
                        return key;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getVinDKBleMac(String vin, String defValue) {
        return CarCacheManager.getInstance().getCacheString(LoginUserUtil.getUserName() + vin + KEY_DK_BLE_MAC, defValue);
    }

    public void putVinDKBleMac(String vin, String bleMac) {
        CarCacheManager.getInstance().putCacheString(LoginUserUtil.getUserName() + vin + KEY_DK_BLE_MAC, bleMac);
    }
}
