package com.obnonex.bean.remoteresponse.carcontrol.ble;

import java.io.Serializable;

/**
 * 发送授权码结果
 */
public class AuthCodeResponseBean implements Serializable {

    public static class AuthCodeData implements Serializable {
        private String status;
        private String mobile;

        public String getStatus() {
            return status;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
