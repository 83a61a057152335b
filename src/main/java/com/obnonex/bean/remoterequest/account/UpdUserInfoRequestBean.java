package com.obnonex.bean.remoterequest.account;

import java.io.Serializable;

/**
 * 修改社区个人资料
 */
public class UpdUserInfoRequestBean implements Serializable {
    private String birthday;
    private String nickName;
    private String sex;
    private String province;
    private String city;
    private String token;
    private String signed;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public UpdUserInfoRequestBean(String birthday, String nickName, String sex, String province, String city, String token, String signed) {
        this.birthday = birthday;
        this.nickName = nickName;
        this.sex = sex;
        this.province = province;
        this.city = city;
        this.token = token;
        this.signed = signed;
    }

}
