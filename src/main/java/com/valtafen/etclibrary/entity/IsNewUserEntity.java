package com.valtafen.etclibrary.entity;

/**
 * 用户状态（是否新用户、部中心登记的手机号）
 */
public class IsNewUserEntity {

    private int status;
    private int userType;
    private String userNo;
    private String phone;
    private String newUserFlag;

    public int getStatus() {
        return status;
    }

    public int getUserStatus() {
        return status;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getNewUserFlag() {
        return newUserFlag;
    }
}
