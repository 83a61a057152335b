package com.rm.kit.requestpermission;

import androidx.annotation.NonNull;

/**
 * 只关心部分回调时使用
 */
public class PermissonCallbackAdapter implements PermissionListener {

    @Override
    public void permissionGranted(@NonNull String[] permission) {
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {
    }
}
