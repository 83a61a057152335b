package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

/**
 * 图形验证码
 */
public class VerifyCodeRequestBean extends BaseRequestBean {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public VerifyCodeRequestBean(String username) {
        this.username = username;
    }

}
