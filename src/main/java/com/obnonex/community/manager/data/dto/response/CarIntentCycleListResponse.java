package com.obnonex.community.manager.data.dto.response;

/**
 * 推荐车圈
 */
public class CarIntentCycleListResponse {

    private String circleId;
    private String circleName;
    private int circleUpdateCount;
    private String smallImg;
    private String intentImage;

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

    public String getIntentImage() {
        return intentImage;
    }

    public void setIntentImage(String intentImage) {
        this.intentImage = intentImage;
    }

}
