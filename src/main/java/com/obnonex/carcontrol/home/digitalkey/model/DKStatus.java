/*
 * Digital-key status codes kept as the numeric strings "0" to "5". A code read from elsewhere must
 * match exactly, so compare with equals, not by number.
 */
package com.obnonex.carcontrol.home.digitalkey.model;

import androidx.annotation.StringDef;

@StringDef({DKStatus.NOT_ACTIVE, DKStatus.ACTIVATED, DKStatus.DISABLE, DKStatus.EXPIRED, DKStatus.CANCEL, DKStatus.INVALID})
public @interface DKStatus {

    /**
     * 未激活
     */
    String NOT_ACTIVE = "0";
    /**
     * 有效
     */
    String ACTIVATED = "1";
    /**
     * 失效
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
     * 作废
     */
    String INVALID = "5";

}
