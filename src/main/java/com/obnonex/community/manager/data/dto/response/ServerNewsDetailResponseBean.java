package com.obnonex.community.manager.data.dto.response;

import com.obnonex.community.manager.data.deprecated.INewsDetailItemData;

/**
 * 资讯详情（资讯页的标题、作者、发布时间与计数）；screenType 1 为竖版视频
 */
public class ServerNewsDetailResponseBean implements INewsDetailItemData {

    private long id;
    private String contentType;
    private String titleImage;
    private String releaseDate;
    private String contentVideoSize;
    private String title;
    private String name;
    private String avatar;
    private boolean official;
    private int praiseStatus;
    private int praiseCount;
    private int commentCount;
    private int shareCount;
    private String postTime;
    private int screenType;

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getTitleImage() {
        return titleImage;
    }

    @Override
    public String getReleaseDate() {
        return releaseDate;
    }

    @Override
    public String getContentVideoSize() {
        return contentVideoSize;
    }

    @Override
    public String getNewsTitle() {
        return title;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean isOfficial() {
        return official;
    }

    @Override
    public boolean getPraiseStatus() {
        return praiseStatus == 1;
    }

    @Override
    public int getPrasiseCount() {
        return praiseCount;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getShareCount() {
        return shareCount;
    }

    @Override
    public String getPostTime() {
        return postTime;
    }

    @Override
    public void setPrasieCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    @Override
    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public void setBusinessId(long businessId) {
        id = businessId;
    }

    @Override
    public long getBusinessId() {
        return id;
    }

    @Override
    public int getScreenType() {
        return screenType;
    }
}
