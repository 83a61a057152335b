package com.obnonex.community.manager.data.dto.response;

/**
 * 评论里 @ 的用户
 */
public class ServerAtUserEntity {

    private String userId;
    private String userName;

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

}
