package com.obnonex.bean.remoterequest.account;

import com.obnonex.base.BaseRequestBean;

/**
 * 修改密码（字段由调用方直接赋值）
 */
public class CheckPasswordRequestBean extends BaseRequestBean {
    private String timestamp = String.valueOf(System.currentTimeMillis());

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String old_password;
    public String new_password;

}
