package com.obnonex.charge.constants;

import com.obnonex.common.util.UIUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard2;

public interface ChargeConstants {

    String CHARGE_OSS_TOKEN = "comment/1.0/getToken";

    /**
     * 留下操作底部提示的间隙
     */
    int TOAST_OFFSET = initToastOffset();

    /**
     * Runs once, when the interface is first initialized, turning 100 dp into pixels; TOAST_OFFSET
     * never changes afterwards.
     */
    static int initToastOffset() {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return UIUtils.dip2px(100);
    }

}
