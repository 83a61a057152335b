package com.welreria.vehicle.digitalkey.model;

/**
 * 数字钥匙技能状态
 */
public @interface DKStatus {

    /**
     * 已激活
     */
    String ACTIVATED = "1";

    /**
     * 未激活
     */
    String NOT_ACTIVE = "0";

    /**
     * 已停用
     */
    String DISABLE = "2";

    /**
     * 过期
     */
    String EXPIRED = "3";

    /**
     * 注销
     */
    String CANCEL = "4";

    /**
     * 无效
     */
    String INVALID = "5";
}
