/*
 * Four-character digit strings that name the permission scopes a key can carry.
 */
package com.welreria.vehicle.digitalkey.model;

public @interface PermissionScope {
    /**
     * 全部
     */
    String PERMISSION_ALL = "1111";

    /**
     * 仅后背箱
     */
    String PERMISSION_ONLY_TRUNK = "0010";

    /**
     * 部分
     */
    String PERMISSION_PART = "0100";
}
