/*
 * Holds charge-module constants: an endpoint path string and a toast bottom offset computed once,
 * when the interface is initialised, from 100 dp.
 */
package com.obnonex.charge.constants;

import com.obnonex.common.util.UIUtils;

public interface ChargeConstants {

    String CHARGE_OSS_TOKEN = "comment/1.0/getToken";

    /**
     * 留下操作底部提示的间隙
     */
    int TOAST_OFFSET = initToastOffset();

    static int initToastOffset() {
        return UIUtils.dip2px(100);
    }

}
