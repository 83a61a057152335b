package com.obnonex.community.manager.data.vo;

/**
 * 广场列表的标题栏（最新发布/最新回复、精华）
 */
public class SocialCarFriendTitleViewData implements IMultiItemViewData {

    private String isHot;
    private String isEssencePost;
    private int itemType;

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsEssencePost() {
        return isEssencePost;
    }

    public void setIsEssencePost(String isEssencePost) {
        this.isEssencePost = isEssencePost;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SocialCarFriendTitleViewData() {
            itemType = 5;
        }
}
