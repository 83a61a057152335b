/*
 * Holds a news detail's header, author, media size and engagement data. Praise, comment and share
 * counts and the business id also have setters, so they can be updated after the object is built
 * while the getters serve rendering.
 */
package com.obnonex.community.manager.data.deprecated;

import java.io.Serializable;

/**
 * Description: 新闻资讯详情内容
 * <p/>
 */
public interface INewsDetailItemData extends Serializable {

    String getContentType();

    String getTitleImage();

    String getReleaseDate();

    String getContentVideoSize();

    String getNewsTitle();

    String getName();

    String getAvatar();

    boolean isOfficial();

    boolean getPraiseStatus();

    int getPrasiseCount();

    int getCommentCount();

    int getShareCount();

    String getPostTime();

    void setPrasieCount(int praiseCount);

    void setPraiseStatus(int praiseCount);

    void setCommentCount(int commentCount);

    void setShareCount(int shareCount);

    void setBusinessId(long businessId);

    long getBusinessId();

    int getScreenType();
}
