package com.cyderen.sdk.core.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Banma SDK's PermissionUtil: answers whether the permissions are granted (it does not ask).
 */
public final class PermissionUtil {

    public static final PermissionUtil INSTANCE = new PermissionUtil();

    public interface Callback {
        void action(boolean granted, boolean isAlwaysDenied, List<String> deniedPermissions);
    }

    private PermissionUtil() {
    }

    public void request(Activity activity, Callback callback, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        callback.action(denied.isEmpty(), false, denied);
    }
}
