/*
 * Digital-key permission scopes stored as four-character digit strings; compare them with equals,
 * and lint limits annotated Strings to these three.
 */
package com.obnonex.carcontrol.home.digitalkey.model;

import androidx.annotation.StringDef;

@StringDef({DKPermissionScope.PERMISSION_ALL, DKPermissionScope.PERMISSION_ONLY_TRUNK, DKPermissionScope.PERMISSION_PART})
public @interface DKPermissionScope {

    /**
     * 完全控制（所有权限）
     */
    String PERMISSION_ALL = "1111";
    /**
     * 仅尾门
     */
    String PERMISSION_ONLY_TRUNK = "0010";
    /**
     * 部分控制
     */
    String PERMISSION_PART = "0100";

}
