package com.obnonex.bean.remoteresponse.supervip;

import java.io.Serializable;

/**
 * 授权接口返回：status（200 为成功）、message（服务页地址）
 */
public class InitOauthResponseBean implements Serializable {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
