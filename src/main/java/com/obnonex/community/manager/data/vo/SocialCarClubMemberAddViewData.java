package com.obnonex.community.manager.data.vo;

/**
 * 车圈加入申请
 */
public class SocialCarClubMemberAddViewData implements IMultiItemViewData {

    private String id;
    private String memberName;
    private String memberAvatar;
    private String applyCellphone;
    private String requestAddStatus;
    private String headerTip;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getApplyCellphone() {
        return applyCellphone;
    }

    public void setApplyCellphone(String applyCellphone) {
        this.applyCellphone = applyCellphone;
    }

    public String getRequestAddStatus() {
        return requestAddStatus;
    }

    public void setRequestAddStatus(String requestAddStatus) {
        this.requestAddStatus = requestAddStatus;
    }

    public String getHeaderTip() {
        return headerTip;
    }

    public void setHeaderTip(String headerTip) {
        this.headerTip = headerTip;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
