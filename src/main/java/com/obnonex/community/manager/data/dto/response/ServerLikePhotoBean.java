package com.obnonex.community.manager.data.dto.response;

/**
 * 点过赞的用户（头像）
 */
public class ServerLikePhotoBean {
    private String userId;
    private String userPhoto;

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}
