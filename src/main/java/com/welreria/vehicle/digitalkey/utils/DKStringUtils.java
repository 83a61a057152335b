package com.welreria.vehicle.digitalkey.utils;

import android.text.TextUtils;

/**
 * 文案
 */
public final class DKStringUtils {

    private DKStringUtils() {
    }

    /** 钥匙权限范围（逗号分隔的权限码）写成给人看的文字 */
    public static String getFriendlyPermissionScopeString(String scope, String versionNo) {
        if (TextUtils.isEmpty(scope)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String code : scope.split(",")) {
            String name;
            switch (code.trim()) {
                case "1":
                    name = "开关车门";
                    break;
                case "2":
                    name = "开后备箱";
                    break;
                case "3":
                    name = "寻车";
                    break;
                case "4":
                    name = "启动车辆";
                    break;
                default:
                    name = null;
            }
            if (name != null) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }
}
