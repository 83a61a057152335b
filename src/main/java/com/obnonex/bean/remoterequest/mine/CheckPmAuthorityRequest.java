package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * PM 权限
 */
public class CheckPmAuthorityRequest extends BaseRequestBean {
    private String appCode;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

}
