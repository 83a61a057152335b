package com.rm.kit.requestpermission;

import android.Manifest;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 权限名称转换为提示文字
 */
public class PermissionConfig {

    public static String[] transformText(Context context, String... permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    names.add("相机");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    names.add("存储");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    names.add("定位");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                    names.add("电话");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    names.add("麦克风");
                    break;
                case Manifest.permission.READ_CONTACTS:
                    names.add("联系人");
                    break;
                default:
                    names.add(permission);
                    break;
            }
        }
        return names.toArray(new String[0]);
    }
}
