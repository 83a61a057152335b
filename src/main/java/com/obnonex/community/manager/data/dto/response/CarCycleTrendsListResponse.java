package com.obnonex.community.manager.data.dto.response;

/**
 * 广场帖子列表的一项
 */
public class CarCycleTrendsListResponse {

    private long id;
    private String userId;
    private String userPhoto;
    private String userNickname;
    private int userType;
    private String contentTitle;
    private String content;
    private String essenceStatus;
    private String publishTime;
    private long topicId;
    private String topicTitle;
    private String circleId;
    private String circleName;
    private String circleTagColor;
    private int praiseStatus;
    private int praiseNumber;
    private int commentNumber;
    private String seriesName;
    private int seriesType;
    private int topStatus;
    private String imagesUrl;
    private java.util.List<MedalListBean> medalList;
    private int loginUserCircleRole;
    private String circleIcon;
    private int joinCircleNum;

    public int getLoginUserCircleRole() {
        return loginUserCircleRole;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public int getJoinCircleNum() {
        return joinCircleNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEssenceStatus() {
        return essenceStatus;
    }

    public void setEssenceStatus(String essenceStatus) {
        this.essenceStatus = essenceStatus;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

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

    public String getCircleTagColor() {
        return circleTagColor;
    }

    public void setCircleTagColor(String circleTagColor) {
        this.circleTagColor = circleTagColor;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(int seriesType) {
        this.seriesType = seriesType;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public java.util.List<MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(java.util.List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
         * 勋章
         */
        public static class MedalListBean {
            private String id;
            private String medalId;
            private String medalName;
            private String userId;
            private String medalPhotoUrl;
    
            public String getId() {
                return id;
            }
    
            public String getMedalId() {
                return medalId;
            }
    
            public String getMedalName() {
                return medalName;
            }
    
            public String getUserId() {
                return userId;
            }
    
            public String getMedalPhotoUrl() {
                return medalPhotoUrl;
            }
        }
}
