package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.digitalkey.DKSDK;
import com.welreria.vehicle.digitalkey.DKVehicleInfoSource;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * 宿主提供的车辆信息：绑定车辆、用户的钥匙、选中车辆、功能权限
 */
public final class DKVehicleInfoUtils {

    private DKVehicleInfoUtils() {
    }

    private static DKVehicleInfoSource source() {
        DKVehicleInfoSource source = DKSDK.get().getVehicleInfoSource();
        if (source == null) {
            throw new IllegalStateException("DKSDK not set up");
        }
        return source;
    }

    public static Observable<List<String>> queryBoundVinList(String userId) {
        return source().queryBoundVinList(userId);
    }

    public static Single<String> queryUserDigitalKeys(String userId, String userCenterId) {
        return source().queryUserDigitalKeys(userId, userCenterId);
    }

    public static Single<String> queryAndUpdateUserSelectVin(String userId, String vin) {
        return source().queryAndUpdateUserSelectVin(userId, vin);
    }

    public static Single<Boolean> queryPermissionValid(String userId, String vin, String permission) {
        return source().queryPermissionValid(permission, vin, userId);
    }
}
