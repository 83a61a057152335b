package com.obnonex.community.manager.data.bo;

/**
 * 车圈（列表项）
 */
public class CarCycleData {

    private String id;
    private String circleName;
    private String circleIcon;
    private String circleSynopsis;
    private String fansNumber;
    private int ifJoin;
    private String needJoinAudit;
    private String joinStatus;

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

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getIfJoin() {
        return ifJoin;
    }

    public void setIfJoin(int ifJoin) {
        this.ifJoin = ifJoin;
    }

    public String getNeedJoinAudit() {
        return needJoinAudit;
    }

    public void setNeedJoinAudit(String needJoinAudit) {
        this.needJoinAudit = needJoinAudit;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

}
