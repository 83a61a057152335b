package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

/**
 * 账号密码授权（淘宝换绑）
 */
public class AuthByPasswordRequestBean extends BaseRequestBean {
    private String account;
    private String password;
    private String vcode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

}
