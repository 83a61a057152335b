/*
 * Merges several search result kinds into one item: title rows, activities, forum posts, info
 * entries and service apps. getItemType gives the kind, and the constants 1 to 5 label them.
 * Accessors are grouped by prefix (activity, info, app) around shared counters, and addPageViews
 * changes the browse count in place.
 */
package com.obnonex.community.manager.data.deprecated;

public interface ISearchTabItem {

    int ITEM_TITLE = 1; //标题模式
    int ITEM_ACTIVITY = 2; //精彩活动
    int ITEM_FORUM = 3; //精品广场
    int ITEM_INFO = 4; //咨询
    int ITEM_SERVER_APP = 5;//探索服务和应用

    int getItemType();

    int getSwitchRule();

    String getTypeTitle();

    boolean isShowNavBar();

    String getActivityId();

    String getActivityPhotoUrl();

    String getActivityTitle();

    int getActivityInterestedNum();

    String getActivityStartTime();

    String getActivityAddress();

    String getActivityContent();

    String getActivityHyperLink();

    int getBrowseNumber();

    int getCommentNumber();

    int getPraiseNumber();

    void addPageViews();

    String getIndexType();

    int getInfoId();

    String getInfoTitleImage();

    String getInfoPhotoUrl();

    String getInfoTitle();

    String getNewSummary();

    String getInfoName();

    int getInfoScore();

    String getInfoContent();

    String getAppName();

    String getAppIcon();

    String getAppDescription();

    String getAppUrl();

    String getAppCode();
}
