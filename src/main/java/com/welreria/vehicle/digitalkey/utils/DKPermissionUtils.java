package com.welreria.vehicle.digitalkey.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welreria.vehicle.library.widget.VehicleToast;

import io.reactivex.rxjava3.core.Observable;

/**
 * 蓝牙连接前的权限与开关检查
 */
public final class DKPermissionUtils {

    private static final int REQUEST_SD_CARD = 0x4401;
    private static final int REQUEST_LOCATION = 0x4402;

    private DKPermissionUtils() {
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 定位权限（蓝牙扫描需要）；未授予时在页面上申请，本次按未授予处理 */
    public static Observable<Boolean> requestLocationPermissionTask(Context context, boolean isShowToast) {
        boolean ok = granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!ok) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
            if (isShowToast) {
                VehicleToast.showShortToast(context, "请开启定位权限");
            }
        }
        return Observable.just(ok);
    }

    /** 蓝牙已打开且有定位权限 */
    public static Observable<Boolean> checkBleConnectPreconditionTask(Context context, boolean isShowToast) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            if (isShowToast) {
                VehicleToast.showShortToast(context, "请打开手机蓝牙");
            }
            return Observable.just(false);
        }
        return requestLocationPermissionTask(context, isShowToast);
    }

    public static boolean hasSDCardPermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 申请存储权限；结果在页面回调里，本次按未授予处理 */
    public static Observable<Boolean> requestSDCardPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SD_CARD);
        return Observable.just(false);
    }
}
