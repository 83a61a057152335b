package com.rm.kit.requestpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 权限申请：已有权限直接回调，否则打开 {@link PermissionActivity} 申请
 */
public class PermissionsUtil {

    private static final HashMap<String, PermissionListener> listenerMap = new HashMap<>();

    /**
     * 只关心授予或拒绝的回调
     */
    public interface PermissionSubmit {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermission(@NonNull Context context, @NonNull PermissionListener listener, @NonNull String... permission) {
        requestPermission(context, listener, permission, true, null);
    }

    public static void requestPermission(@NonNull Context context, @NonNull final PermissionSubmit submit, @NonNull String... permission) {
        requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                submit.onPermissionGranted();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                submit.onPermissionDenied();
            }
        }, permission);
    }

    public static void requestPermission(@NonNull final Context context, @NonNull final PermissionSetListener listener, @NonNull String... permission) {
        requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                listener.permissionSetSuccess();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                List<String> miss = new ArrayList<>();
                for (String p : permissions) {
                    if (!hasPermission(context, p)) {
                        miss.add(p);
                    }
                }
                listener.permissionSetMiss(miss);
            }
        }, permission);
    }

    public static void requestPermission(@NonNull Context context, @NonNull PermissionListener listener,
                                         @NonNull String[] permission, boolean showTip, TipInfo tip) {
        if (hasPermission(context, permission)) {
            listener.permissionGranted(permission);
            return;
        }
        String key = UUID.randomUUID().toString();
        listenerMap.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", permission);
        intent.putExtra("key", key);
        intent.putExtra("showTip", showTip);
        if (tip != null) {
            intent.putExtra("tip", tip);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 取出并移除回调
     */
    public static PermissionListener fetchListener(String key) {
        return listenerMap.remove(key);
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        for (String per : permissions) {
            if (PermissionChecker.checkSelfPermission(context, per) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(@NonNull int... grantResult) {
        if (grantResult.length == 0) {
            return false;
        }
        for (int result : grantResult) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 申请前后都不再显示申请说明、且仍未授予的权限，说明已被永久拒绝，需要去设置页打开
     */
    public static boolean isShouldOpenSetting(Activity activity, String[] permission, boolean[] oriHasPermissions,
                                              boolean[] oriShouldShowRequestPermissionRationales) {
        for (int i = 0; i < permission.length; i++) {
            if (PermissionChecker.checkSelfPermission(activity, permission[i]) == PermissionChecker.PERMISSION_GRANTED) {
                continue;
            }
            if (oriHasPermissions[i]) {
                continue;
            }
            if (!oriShouldShowRequestPermissionRationales[i]
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[i])) {
                return true;
            }
        }
        return false;
    }

    public static void gotoSetting(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 权限对话框的文字
     */
    public static class TipInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String content;
        public String cancel;
        public String ensure;
        /**
         * "1" 使用自定义布局的对话框
         */
        public String type;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }
}
