package com.valtafen.etclibrary.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：全部已授予时直接回调，否则经 UtilsTransActivity 申请，结果到来后回调
 */
public final class PermissionUtils {

    static PermissionUtils pending;

    private final List<String> permissions;
    private SimpleCallback simpleCallback;
    private FullCallback fullCallback;
    private OnRationaleListener rationaleListener;

    private PermissionUtils(String... permissions) {
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        simpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        fullCallback = callback;
        return this;
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public void request() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            deliver(new ArrayList<>(), new ArrayList<>());
            return;
        }
        pending = this;
        Context app = Utils.getApp();
        app.startActivity(new Intent(app, UtilsTransActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 由 UtilsTransActivity 发起申请 */
    void start(UtilsTransActivity activity) {
        if (rationaleListener != null) {
            rationaleListener.rationale(activity, again -> {
                if (again) {
                    activity.requestPermissions(denied().toArray(new String[0]), 1);
                } else {
                    onResult(activity);
                }
            });
        } else {
            activity.requestPermissions(denied().toArray(new String[0]), 1);
        }
    }

    /** 申请结果 */
    void onResult(UtilsTransActivity activity) {
        List<String> deniedForever = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : denied()) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        deliver(deniedForever, denied);
        activity.finish();
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)
                    || Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void deliver(List<String> deniedForever, List<String> denied) {
        List<String> all = new ArrayList<>(deniedForever);
        all.addAll(denied);
        if (all.isEmpty()) {
            if (simpleCallback != null) {
                simpleCallback.onGranted();
            }
            if (fullCallback != null) {
                fullCallback.onGranted(new ArrayList<>(permissions));
            }
        } else {
            if (simpleCallback != null) {
                simpleCallback.onDenied();
            }
            if (fullCallback != null) {
                fullCallback.onDenied(deniedForever, denied);
            }
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    public interface OnRationaleListener {
        void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }
}
