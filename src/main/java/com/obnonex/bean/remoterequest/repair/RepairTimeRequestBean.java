package com.obnonex.bean.remoterequest.repair;

import java.io.Serializable;

/**
 * 查询到店时段
 */
public class RepairTimeRequestBean implements Serializable {
    private String token;
    private String ascCode;
    private String subscribeDate;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }
}
