package com.obnonex.community.manager.data.vo;

/**
 * 广场帖子的展示数据
 */
public class SocialCarFriendTrendsViewData implements IMultiItemViewData, android.os.Parcelable {

    private long id;
    private String userId;
    private String saicUserId;
    private String avatar;
    private String userName;
    private boolean official;
    private String contentTitle;
    private String trendsContent;
    private String trendsContentType;
    private String essenceStatus;
    private String publishTime;
    private long topicId;
    private String topicName;
    private String topicUrl;
    private String classifyId;
    private String circleId;
    private String circleName;
    private String circleIcon;
    private int circleCategory;
    private int joinCircleNum;
    private String tagColor;
    private boolean praise;
    private int praiseNum;
    private int commentNum;
    private String carOwner;
    private int carOwnerType;
    private boolean top;
    private boolean topLast;
    private boolean hasTopData;
    private boolean myPublish;
    private int loginUserCircleRole;
    private String loginUserCircleNickName;
    private int forbidStatus;
    private int itemType;
    private java.util.ArrayList<String> trendsPhotoList;
    private java.util.List<SocialMedalViewData> medalViewDataList;

    public SocialCarFriendTrendsViewData() {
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

    public String getSaicUserId() {
        return saicUserId;
    }

    public void setSaicUserId(String saicUserId) {
        this.saicUserId = saicUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

    public String getTrendsContentType() {
        return trendsContentType;
    }

    public void setTrendsContentType(String trendsContentType) {
        this.trendsContentType = trendsContentType;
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

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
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

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public int getCircleCategory() {
        return circleCategory;
    }

    public void setCircleCategory(int circleCategory) {
        this.circleCategory = circleCategory;
    }

    public int getJoinCircleNum() {
        return joinCircleNum;
    }

    public void setJoinCircleNum(int joinCircleNum) {
        this.joinCircleNum = joinCircleNum;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public int getCarOwnerType() {
        return carOwnerType;
    }

    public void setCarOwnerType(int carOwnerType) {
        this.carOwnerType = carOwnerType;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTopLast() {
        return topLast;
    }

    public void setTopLast(boolean topLast) {
        this.topLast = topLast;
    }

    public boolean isHasTopData() {
        return hasTopData;
    }

    public void setHasTopData(boolean hasTopData) {
        this.hasTopData = hasTopData;
    }

    public boolean isMyPublish() {
        return myPublish;
    }

    public void setMyPublish(boolean myPublish) {
        this.myPublish = myPublish;
    }

    public int getLoginUserCircleRole() {
        return loginUserCircleRole;
    }

    public void setLoginUserCircleRole(int loginUserCircleRole) {
        this.loginUserCircleRole = loginUserCircleRole;
    }

    public String getLoginUserCircleNickName() {
        return loginUserCircleNickName;
    }

    public void setLoginUserCircleNickName(String loginUserCircleNickName) {
        this.loginUserCircleNickName = loginUserCircleNickName;
    }

    public int getForbidStatus() {
        return forbidStatus;
    }

    public void setForbidStatus(int forbidStatus) {
        this.forbidStatus = forbidStatus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public java.util.ArrayList<String> getTrendsPhotoList() {
        return trendsPhotoList;
    }

    public void setTrendsPhotoList(java.util.ArrayList<String> trendsPhotoList) {
        this.trendsPhotoList = trendsPhotoList;
    }

    public java.util.List<SocialMedalViewData> getMedalViewDataList() {
        return medalViewDataList;
    }

    public void setMedalViewDataList(java.util.List<SocialMedalViewData> medalViewDataList) {
        this.medalViewDataList = medalViewDataList;
    }

    protected SocialCarFriendTrendsViewData(android.os.Parcel in) {
        id = (Long) in.readValue(getClass().getClassLoader());
        userId = (String) in.readValue(getClass().getClassLoader());
        saicUserId = (String) in.readValue(getClass().getClassLoader());
        avatar = (String) in.readValue(getClass().getClassLoader());
        userName = (String) in.readValue(getClass().getClassLoader());
        official = (Boolean) in.readValue(getClass().getClassLoader());
        contentTitle = (String) in.readValue(getClass().getClassLoader());
        trendsContent = (String) in.readValue(getClass().getClassLoader());
        trendsContentType = (String) in.readValue(getClass().getClassLoader());
        essenceStatus = (String) in.readValue(getClass().getClassLoader());
        publishTime = (String) in.readValue(getClass().getClassLoader());
        topicId = (Long) in.readValue(getClass().getClassLoader());
        topicName = (String) in.readValue(getClass().getClassLoader());
        topicUrl = (String) in.readValue(getClass().getClassLoader());
        classifyId = (String) in.readValue(getClass().getClassLoader());
        circleId = (String) in.readValue(getClass().getClassLoader());
        circleName = (String) in.readValue(getClass().getClassLoader());
        circleIcon = (String) in.readValue(getClass().getClassLoader());
        circleCategory = (Integer) in.readValue(getClass().getClassLoader());
        joinCircleNum = (Integer) in.readValue(getClass().getClassLoader());
        tagColor = (String) in.readValue(getClass().getClassLoader());
        praise = (Boolean) in.readValue(getClass().getClassLoader());
        praiseNum = (Integer) in.readValue(getClass().getClassLoader());
        commentNum = (Integer) in.readValue(getClass().getClassLoader());
        carOwner = (String) in.readValue(getClass().getClassLoader());
        carOwnerType = (Integer) in.readValue(getClass().getClassLoader());
        top = (Boolean) in.readValue(getClass().getClassLoader());
        topLast = (Boolean) in.readValue(getClass().getClassLoader());
        hasTopData = (Boolean) in.readValue(getClass().getClassLoader());
        myPublish = (Boolean) in.readValue(getClass().getClassLoader());
        loginUserCircleRole = (Integer) in.readValue(getClass().getClassLoader());
        loginUserCircleNickName = (String) in.readValue(getClass().getClassLoader());
        forbidStatus = (Integer) in.readValue(getClass().getClassLoader());
        itemType = (Integer) in.readValue(getClass().getClassLoader());
        trendsPhotoList = (java.util.ArrayList<String>) in.readValue(getClass().getClassLoader());
        medalViewDataList = (java.util.List<SocialMedalViewData>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(saicUserId);
        dest.writeValue(avatar);
        dest.writeValue(userName);
        dest.writeValue(official);
        dest.writeValue(contentTitle);
        dest.writeValue(trendsContent);
        dest.writeValue(trendsContentType);
        dest.writeValue(essenceStatus);
        dest.writeValue(publishTime);
        dest.writeValue(topicId);
        dest.writeValue(topicName);
        dest.writeValue(topicUrl);
        dest.writeValue(classifyId);
        dest.writeValue(circleId);
        dest.writeValue(circleName);
        dest.writeValue(circleIcon);
        dest.writeValue(circleCategory);
        dest.writeValue(joinCircleNum);
        dest.writeValue(tagColor);
        dest.writeValue(praise);
        dest.writeValue(praiseNum);
        dest.writeValue(commentNum);
        dest.writeValue(carOwner);
        dest.writeValue(carOwnerType);
        dest.writeValue(top);
        dest.writeValue(topLast);
        dest.writeValue(hasTopData);
        dest.writeValue(myPublish);
        dest.writeValue(loginUserCircleRole);
        dest.writeValue(loginUserCircleNickName);
        dest.writeValue(forbidStatus);
        dest.writeValue(itemType);
        dest.writeValue(trendsPhotoList);
        dest.writeValue(medalViewDataList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocialCarFriendTrendsViewData> CREATOR = new Creator<SocialCarFriendTrendsViewData>() {
        @Override
        public SocialCarFriendTrendsViewData createFromParcel(android.os.Parcel in) {
            return new SocialCarFriendTrendsViewData(in);
        }

        @Override
        public SocialCarFriendTrendsViewData[] newArray(int size) {
            return new SocialCarFriendTrendsViewData[size];
        }
    };
}
