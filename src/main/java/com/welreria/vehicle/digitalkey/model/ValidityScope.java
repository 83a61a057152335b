/*
 * Single-digit string codes for how long a granted key stays usable.
 */
package com.welreria.vehicle.digitalkey.model;

public @interface ValidityScope {
    /**
     * 无限制
     */
    String NO_LIMIT = "0";

    /**
     * 限时1天
     */
    String LIMIT_ONE_DAY = "1";

    /**
     * 自定义
     */
    String CUSTOM = "2";
}
