package com.obnonex.community.manager.data.dto.response;

import java.util.List;

/**
 * 直播页轮播图：businessType 1003 活动，1004 资讯，999 网页，1015 直播
 */
public class ServerLiveBannerResponseBean {

    private long id;
    private long businessId;
    private int businessType;
    private int contentType;
    private int liveStatus;
    private int isHtmlActivity;
    private String imgUrl;
    private String liveTitle;
    private String typeName;
    private String htmlLinkUrl;
    private String linkUrl;
    private String channelId;
    private boolean showNavBar;

    public long getId() {
        return id;
    }

    public long getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getIsHtmlActivity() {
        return isHtmlActivity;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getHtmlLinkUrl() {
        return htmlLinkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isShowNavBar() {
        return showNavBar;
    }
}
