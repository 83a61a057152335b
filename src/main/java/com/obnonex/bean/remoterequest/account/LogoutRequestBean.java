package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

/**
 * 退出登录
 */
public class LogoutRequestBean extends BaseRequestBean {
    private String os;
    private String appCode;
    private String logoutReason;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getLogoutReason() {
        return logoutReason;
    }

    public void setLogoutReason(String logoutReason) {
        this.logoutReason = logoutReason;
    }

    public LogoutRequestBean(String os, String appCode, String logoutReason) {
        this.os = os;
        this.appCode = appCode;
        this.logoutReason = logoutReason;
    }

}
