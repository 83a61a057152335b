package com.rm.kit.requestpermission;

import androidx.annotation.NonNull;

/**
 * 权限申请结果回调
 */
public interface PermissionListener {

    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
