package com.obnonex.bean.remoteresponse.account;

import java.io.Serializable;

/**
 * 资料保存结果
 */
public class ProfileEditResponseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
