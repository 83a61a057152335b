package com.obnonex.bean.remoteresponse.account;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginResponseBean extends BaseResponseBean<LoginResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String token;
        private String userId;
        private String userName;
        private String mobile;
        private String nickname;
        private String photo;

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
