package com.obnonex.community.manager.data.dto.response;

import com.obnonex.community.manager.data.deprecated.ISearchTabItem;

/**
 * 搜索结果的一条（queryNewsListV2 的 rows）：itemType 2 活动，4 资讯，其余类型的字段按 ISearchTabItem 分组
 */
public class ServerActivityItemResponseBean implements ISearchTabItem {

    private int itemType;
    private int switchRule;
    private String typeTitle;
    private boolean showNavBar;
    private String indexType;

    //活动
    private String activityId;
    private String activityPhotoUrl;
    private String activityTitle;
    private int activityInterestedNum;
    private String activityStartTime;
    private String activityAddress;
    private String activityContent;
    private String activityHyperLink;

    private int browseNumber;
    private int commentNumber;
    private int praiseNumber;

    //资讯
    private int infoId;
    private String infoTitleImage;
    private String infoPhotoUrl;
    private String infoTitle;
    private String newSummary;
    private String infoName;
    private int infoScore;
    private String infoContent;

    //服务和应用
    private String appName;
    private String appIcon;
    private String appDescription;
    private String appUrl;
    private String appCode;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getSwitchRule() {
        return switchRule;
    }

    @Override
    public String getTypeTitle() {
        return typeTitle;
    }

    @Override
    public boolean isShowNavBar() {
        return showNavBar;
    }

    @Override
    public String getActivityId() {
        return activityId;
    }

    @Override
    public String getActivityPhotoUrl() {
        return activityPhotoUrl;
    }

    @Override
    public String getActivityTitle() {
        return activityTitle;
    }

    @Override
    public int getActivityInterestedNum() {
        return activityInterestedNum;
    }

    @Override
    public String getActivityStartTime() {
        return activityStartTime;
    }

    @Override
    public String getActivityAddress() {
        return activityAddress;
    }

    @Override
    public String getActivityContent() {
        return activityContent;
    }

    @Override
    public String getActivityHyperLink() {
        return activityHyperLink;
    }

    @Override
    public int getBrowseNumber() {
        return browseNumber;
    }

    @Override
    public int getCommentNumber() {
        return commentNumber;
    }

    @Override
    public int getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * 网页活动的行显示“人在关注”，点开后本地加一
     */
    @Override
    public void addPageViews() {
        activityInterestedNum++;
    }

    @Override
    public String getIndexType() {
        return indexType;
    }

    @Override
    public int getInfoId() {
        return infoId;
    }

    @Override
    public String getInfoTitleImage() {
        return infoTitleImage;
    }

    @Override
    public String getInfoPhotoUrl() {
        return infoPhotoUrl;
    }

    @Override
    public String getInfoTitle() {
        return infoTitle;
    }

    @Override
    public String getNewSummary() {
        return newSummary;
    }

    @Override
    public String getInfoName() {
        return infoName;
    }

    @Override
    public int getInfoScore() {
        return infoScore;
    }

    @Override
    public String getInfoContent() {
        return infoContent;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public String getAppDescription() {
        return appDescription;
    }

    @Override
    public String getAppUrl() {
        return appUrl;
    }

    @Override
    public String getAppCode() {
        return appCode;
    }
}
