package com.obnonex.community.manager.data.vo;

/**
 * 勋章
 */
public class SocialMedalViewData implements java.io.Serializable {

    private String id;
    private String medalId;
    private String medalName;
    private String userId;
    private String medalPhotoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedalId() {
        return medalId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMedalPhotoUrl() {
        return medalPhotoUrl;
    }

    public void setMedalPhotoUrl(String medalPhotoUrl) {
        this.medalPhotoUrl = medalPhotoUrl;
    }

}
