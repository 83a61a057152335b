package com.obnonex.community.manager.data.dto.response;

/**
 * 评论里 @ 的用户
 */
public class ServerAtUserEntity {

    private long userId;
    private String userName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
