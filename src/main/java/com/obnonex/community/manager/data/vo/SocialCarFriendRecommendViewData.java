package com.obnonex.community.manager.data.vo;

/**
 * 广场顶部的推荐车圈
 */
public class SocialCarFriendRecommendViewData implements IMultiItemViewData {

    private int itemType;
    private java.util.List<SocialCarFriendIntentCycleViewData> cycleListData;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public java.util.List<SocialCarFriendIntentCycleViewData> getCycleListData() {
        return cycleListData;
    }

    public void setCycleListData(java.util.List<SocialCarFriendIntentCycleViewData> cycleListData) {
        this.cycleListData = cycleListData;
    }

    public SocialCarFriendRecommendViewData() {
            itemType = 4;
        }
}
