package com.valtafen.etclibrary.utils;

import com.valtafen.etclibrary.utilcode.util.PermissionUtils;

/**
 * 权限说明后继续申请
 */
public final class TaskDispatcher {

    private TaskDispatcher() {
    }

    public static void dispatch(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
