package com.cyderen.sdk.core.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * 运行时权限请求：全部已授予时发出 true；否则向系统申请并发出 false，用户在设置中开启后再次请求即为 true。
 */
public class PermissionRequester {
    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, 0);
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
