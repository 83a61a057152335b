package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * A request that carries only a mobile number. The value is stored as given, with no check for
 * null, empty or badly formed input. toString prints the number in full.
 */
public class VCode2MobileRequestBean extends BaseRequestBean{
    private String mobile;

    public VCode2MobileRequestBean(String mobile) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.mobile = mobile;
    }

    public String getMobile() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mobile;
    }

    public void setMobile(String mobile) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "VCode2MobileRequestBean{" +
                "mobile='" + mobile + '\'' +
                '}';
    }
}
