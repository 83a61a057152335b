package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 用户基本信息
 */
public class QueryMyInfoResponseBean extends BaseResponseBean<QueryMyInfoResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String userName;
        private String nickname;
        private String photo;
        private String mobile;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }

}
