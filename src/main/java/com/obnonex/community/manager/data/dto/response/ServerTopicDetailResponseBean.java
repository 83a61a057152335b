package com.obnonex.community.manager.data.dto.response;

import java.util.List;

/**
 * 话题详情
 */
public class ServerTopicDetailResponseBean {
    private String id;
    private String title;
    private String imgUrl;
    private String publisher;
    private String publisherPhoto;
    private String publishTime;
    private String userType;
    /**
     * 1 已删除
     */
    private int status;
    private List<LabelListBean> labelList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPublisherPhoto() {
        return publisherPhoto;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUserType() {
        return userType;
    }

    public int getStatus() {
        return status;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public static class LabelListBean {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
