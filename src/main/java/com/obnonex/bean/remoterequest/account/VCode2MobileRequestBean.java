/*
 * Request body that holds one mobile number, set by the constructor, changeable by its setter and
 * shown by toString.
 */
package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

public class VCode2MobileRequestBean extends BaseRequestBean{
    private String mobile;

    public VCode2MobileRequestBean(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "VCode2MobileRequestBean{" +
                "mobile='" + mobile + '\'' +
                '}';
    }
}
