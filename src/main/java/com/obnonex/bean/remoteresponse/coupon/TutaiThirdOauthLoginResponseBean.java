package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;

/**
 * 途泰授权登录
 */
public class TutaiThirdOauthLoginResponseBean implements Serializable {
    private int rtnCode;
    private ContentBean content;

    public int getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String pid_token;

        public String getPid_token() {
            return pid_token;
        }

        public void setPid_token(String pid_token) {
            this.pid_token = pid_token;
        }

    }

}
