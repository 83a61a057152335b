package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

/**
 * 修改密码
 */
public class CheckPasswordRequestBean extends BaseRequestBean {
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

}
