package com.obnonex.community.manager.data.vo;

/**
 * 话题
 */
public class SocialTopicViewData implements java.io.Serializable {

    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

}
