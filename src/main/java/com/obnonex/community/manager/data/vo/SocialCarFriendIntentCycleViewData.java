package com.obnonex.community.manager.data.vo;

/**
 * 推荐车圈
 */
public class SocialCarFriendIntentCycleViewData implements java.io.Serializable {

    private String circleId;
    private String circleName;
    private int circleUpdateCount;
    private String smallImg;
    private String coverImg;
    private boolean login;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getCircleUpdateCount() {
        return circleUpdateCount;
    }

    public void setCircleUpdateCount(int circleUpdateCount) {
        this.circleUpdateCount = circleUpdateCount;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

}
