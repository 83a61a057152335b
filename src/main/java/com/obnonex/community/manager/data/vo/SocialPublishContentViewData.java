package com.obnonex.community.manager.data.vo;

/**
 * 发帖结果
 */
public class SocialPublishContentViewData implements java.io.Serializable {

    private String content;
    private String circleId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

}
