package com.obnonex.community.manager.data.dto.response;

/**
 * 评论
 */
public class ServerCommentItemEntity {

    private long commentId;
    private long userId;
    private long businessId;
    private int level;
    private String commenterName;
    private String commenterPhoto;
    private String commenterToName;
    private String commenterBigVType;
    private String commentContent;
    private String createTime;
    private int praiseCount;
    private int isPraised;
    private long comment2Id;
    private long comment2UserId;
    private long commentToCommentId;
    private int taskFirstDoStatus;
    private int energy;
    private String topTime;
    private String seriesName;
    private String seriesType;
    private java.util.List<ServerAtUserEntity> callList;
    private java.util.List<ServerCommentItemEntity> level2List;
    private java.util.List<CarCycleTrendsListResponse.MedalListBean> medalList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommenterPhoto() {
        return commenterPhoto;
    }

    public void setCommenterPhoto(String commenterPhoto) {
        this.commenterPhoto = commenterPhoto;
    }

    public String getCommenterToName() {
        return commenterToName;
    }

    public void setCommenterToName(String commenterToName) {
        this.commenterToName = commenterToName;
    }

    public String getCommenterBigVType() {
        return commenterBigVType;
    }

    public void setCommenterBigVType(String commenterBigVType) {
        this.commenterBigVType = commenterBigVType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public long getComment2Id() {
        return comment2Id;
    }

    public void setComment2Id(long comment2Id) {
        this.comment2Id = comment2Id;
    }

    public long getComment2UserId() {
        return comment2UserId;
    }

    public void setComment2UserId(long comment2UserId) {
        this.comment2UserId = comment2UserId;
    }

    public long getCommentToCommentId() {
        return commentToCommentId;
    }

    public void setCommentToCommentId(long commentToCommentId) {
        this.commentToCommentId = commentToCommentId;
    }

    public int getTaskFirstDoStatus() {
        return taskFirstDoStatus;
    }

    public void setTaskFirstDoStatus(int taskFirstDoStatus) {
        this.taskFirstDoStatus = taskFirstDoStatus;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public java.util.List<ServerAtUserEntity> getCallList() {
        return callList;
    }

    public void setCallList(java.util.List<ServerAtUserEntity> callList) {
        this.callList = callList;
    }

    public java.util.List<ServerCommentItemEntity> getLevel2List() {
        return level2List;
    }

    public void setLevel2List(java.util.List<ServerCommentItemEntity> level2List) {
        this.level2List = level2List;
    }

    public java.util.List<CarCycleTrendsListResponse.MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(java.util.List<CarCycleTrendsListResponse.MedalListBean> medalList) {
        this.medalList = medalList;
    }

}
