package com.obnonex.bean.remoteresponse.account;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 验证码快捷登录结果：registered 为 false 时需先同意协议完成注册
 */
public class QuickLoginResponseBean extends BaseResponseBean<QuickLoginResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private Boolean registered;
        private String token;
        private String userId;
        private String userName;
        private String mobile;
        private String nickname;
        private String photo;

        public Boolean getRegistered() {
            return registered;
        }

        public void setRegistered(Boolean registered) {
            this.registered = registered;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

    }

}
