package com.obnonex.community.manager.data.vo;

/**
 * 车圈
 */
public class SocialCarFriendCycleViewData implements IMultiItemViewData, android.os.Parcelable {

    private String cycleId;
    private String cycleName;
    private String cycleIcon;
    private String cycleDescription;
    private boolean follow;
    private String cycleFansNum;
    private String cycleLeaderAvatar;
    private java.util.List<String> joinCycleAvatarList;
    private String joinCycleDays;
    private String bgColor;
    private String backgroundImage;
    private String joinStatus;
    private String needJoinAudit;
    private String certificationStatus;
    private String circleSubType;
    private String intentImage;
    private String capacity;
    private String masterUserPhoto;
    private String adminUserPhoto;
    private int currentUserRole;
    private int auditCount;
    private String location;
    private String filterHashCode;
    private int itemType;

    public SocialCarFriendCycleViewData() {
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public String getCycleIcon() {
        return cycleIcon;
    }

    public void setCycleIcon(String cycleIcon) {
        this.cycleIcon = cycleIcon;
    }

    public String getCycleDescription() {
        return cycleDescription;
    }

    public void setCycleDescription(String cycleDescription) {
        this.cycleDescription = cycleDescription;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getCycleFansNum() {
        return cycleFansNum;
    }

    public void setCycleFansNum(String cycleFansNum) {
        this.cycleFansNum = cycleFansNum;
    }

    public String getCycleLeaderAvatar() {
        return cycleLeaderAvatar;
    }

    public void setCycleLeaderAvatar(String cycleLeaderAvatar) {
        this.cycleLeaderAvatar = cycleLeaderAvatar;
    }

    public java.util.List<String> getJoinCycleAvatarList() {
        return joinCycleAvatarList;
    }

    public void setJoinCycleAvatarList(java.util.List<String> joinCycleAvatarList) {
        this.joinCycleAvatarList = joinCycleAvatarList;
    }

    public String getJoinCycleDays() {
        return joinCycleDays;
    }

    public void setJoinCycleDays(String joinCycleDays) {
        this.joinCycleDays = joinCycleDays;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getNeedJoinAudit() {
        return needJoinAudit;
    }

    public void setNeedJoinAudit(String needJoinAudit) {
        this.needJoinAudit = needJoinAudit;
    }

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getCircleSubType() {
        return circleSubType;
    }

    public void setCircleSubType(String circleSubType) {
        this.circleSubType = circleSubType;
    }

    public String getIntentImage() {
        return intentImage;
    }

    public void setIntentImage(String intentImage) {
        this.intentImage = intentImage;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getMasterUserPhoto() {
        return masterUserPhoto;
    }

    public void setMasterUserPhoto(String masterUserPhoto) {
        this.masterUserPhoto = masterUserPhoto;
    }

    public String getAdminUserPhoto() {
        return adminUserPhoto;
    }

    public void setAdminUserPhoto(String adminUserPhoto) {
        this.adminUserPhoto = adminUserPhoto;
    }

    public int getCurrentUserRole() {
        return currentUserRole;
    }

    public void setCurrentUserRole(int currentUserRole) {
        this.currentUserRole = currentUserRole;
    }

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFilterHashCode() {
        return filterHashCode;
    }

    public void setFilterHashCode(String filterHashCode) {
        this.filterHashCode = filterHashCode;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    protected SocialCarFriendCycleViewData(android.os.Parcel in) {
        cycleId = (String) in.readValue(getClass().getClassLoader());
        cycleName = (String) in.readValue(getClass().getClassLoader());
        cycleIcon = (String) in.readValue(getClass().getClassLoader());
        cycleDescription = (String) in.readValue(getClass().getClassLoader());
        follow = (Boolean) in.readValue(getClass().getClassLoader());
        cycleFansNum = (String) in.readValue(getClass().getClassLoader());
        cycleLeaderAvatar = (String) in.readValue(getClass().getClassLoader());
        joinCycleAvatarList = (java.util.List<String>) in.readValue(getClass().getClassLoader());
        joinCycleDays = (String) in.readValue(getClass().getClassLoader());
        bgColor = (String) in.readValue(getClass().getClassLoader());
        backgroundImage = (String) in.readValue(getClass().getClassLoader());
        joinStatus = (String) in.readValue(getClass().getClassLoader());
        needJoinAudit = (String) in.readValue(getClass().getClassLoader());
        certificationStatus = (String) in.readValue(getClass().getClassLoader());
        circleSubType = (String) in.readValue(getClass().getClassLoader());
        intentImage = (String) in.readValue(getClass().getClassLoader());
        capacity = (String) in.readValue(getClass().getClassLoader());
        masterUserPhoto = (String) in.readValue(getClass().getClassLoader());
        adminUserPhoto = (String) in.readValue(getClass().getClassLoader());
        currentUserRole = (Integer) in.readValue(getClass().getClassLoader());
        auditCount = (Integer) in.readValue(getClass().getClassLoader());
        location = (String) in.readValue(getClass().getClassLoader());
        filterHashCode = (String) in.readValue(getClass().getClassLoader());
        itemType = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(cycleId);
        dest.writeValue(cycleName);
        dest.writeValue(cycleIcon);
        dest.writeValue(cycleDescription);
        dest.writeValue(follow);
        dest.writeValue(cycleFansNum);
        dest.writeValue(cycleLeaderAvatar);
        dest.writeValue(joinCycleAvatarList);
        dest.writeValue(joinCycleDays);
        dest.writeValue(bgColor);
        dest.writeValue(backgroundImage);
        dest.writeValue(joinStatus);
        dest.writeValue(needJoinAudit);
        dest.writeValue(certificationStatus);
        dest.writeValue(circleSubType);
        dest.writeValue(intentImage);
        dest.writeValue(capacity);
        dest.writeValue(masterUserPhoto);
        dest.writeValue(adminUserPhoto);
        dest.writeValue(currentUserRole);
        dest.writeValue(auditCount);
        dest.writeValue(location);
        dest.writeValue(filterHashCode);
        dest.writeValue(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocialCarFriendCycleViewData> CREATOR = new Creator<SocialCarFriendCycleViewData>() {
        @Override
        public SocialCarFriendCycleViewData createFromParcel(android.os.Parcel in) {
            return new SocialCarFriendCycleViewData(in);
        }

        @Override
        public SocialCarFriendCycleViewData[] newArray(int size) {
            return new SocialCarFriendCycleViewData[size];
        }
    };
}
