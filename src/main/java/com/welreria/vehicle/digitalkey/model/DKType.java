package com.welreria.vehicle.digitalkey.model;

/**
 * 数字钥匙类型
 */
public @interface DKType {

    /**
     * 车主本人
     */
    int OWNER = 0;

    /**
     * 授权
     */
    int GRANT = 1;

    /**
     * 新增
     */
    int ADD = 2;

    /**
     * 更多
     */

    int MORE = 3;

}
