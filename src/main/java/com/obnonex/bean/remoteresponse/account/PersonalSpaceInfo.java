package com.obnonex.bean.remoteresponse.account;

import java.io.Serializable;

/**
 * 社区个人资料（头像、昵称、性别 1/2、城市、生日）；data 为账号绑定状态
 */
public class PersonalSpaceInfo implements Serializable {
    private String photoUrl;
    private String nickName;
    private String sex;
    private String city;
    private String birthday;
    private DataBean data;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int taoBaoAuthStatus;

        public int getTaoBaoAuthStatus() {
            return taoBaoAuthStatus;
        }

        public void setTaoBaoAuthStatus(int taoBaoAuthStatus) {
            this.taoBaoAuthStatus = taoBaoAuthStatus;
        }

    }

}
