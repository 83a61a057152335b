package com.obnonex.community.manager.data.dto.response;

/**
 * 车圈详情
 */
public class CarCycleDetailResponse {

    private String id;
    private String circleName;
    private String circleIcon;
    private String circleSynopsis;
    private int ifJoin;
    private String fansNumber;
    private String publisherPhoto;
    private java.util.List<String> top3Photos;
    private String joinDay;
    private String color;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCircleSynopsis() {
        return circleSynopsis;
    }

    public void setCircleSynopsis(String circleSynopsis) {
        this.circleSynopsis = circleSynopsis;
    }

    public int getIfJoin() {
        return ifJoin;
    }

    public void setIfJoin(int ifJoin) {
        this.ifJoin = ifJoin;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getPublisherPhoto() {
        return publisherPhoto;
    }

    public void setPublisherPhoto(String publisherPhoto) {
        this.publisherPhoto = publisherPhoto;
    }

    public java.util.List<String> getTop3Photos() {
        return top3Photos;
    }

    public void setTop3Photos(java.util.List<String> top3Photos) {
        this.top3Photos = top3Photos;
    }

    public String getJoinDay() {
        return joinDay;
    }

    public void setJoinDay(String joinDay) {
        this.joinDay = joinDay;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

}
