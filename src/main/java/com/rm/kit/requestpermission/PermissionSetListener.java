package com.rm.kit.requestpermission;

import java.util.List;

/**
 * 权限申请结果回调：全部授予，或者缺少的权限列表
 */
public interface PermissionSetListener {

    void permissionSetSuccess();

    void permissionSetMiss(List<String> permissions);
}
