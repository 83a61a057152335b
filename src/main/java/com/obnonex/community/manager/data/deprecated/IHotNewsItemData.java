/*
 * Describes one hot material item, filled from a source of type T through map. It covers counts
 * and their display strings, share and media data, and tag lookups by index. Counts have setters,
 * and addShareCount adds one in place. TYPE_VIDEO holds the value 2.
 */
package com.obnonex.community.manager.data.deprecated;

import java.io.Serializable;

/**
 * Description: 热门素材数据
 * <p/>
 */
public interface IHotNewsItemData<T> extends Serializable {

    int TYPE_VIDEO = 2;

    long getIndexId();

    int getIndexType();

    String getCommentCountStr();

    String getCoverImage();

    void map(T object);

    void setPraiseCount(int praiseCount);

    void setCommentCount(int commentCount);

    void setShareCount(int shareCount);

    void setLikeStatus(boolean likeStatus);

    int getItemType();

    long getMappingId();

    int getPraiseCount();

    int getShareCount();

    int getCommentCount();

    String getPraiseCountStr();

    String getShareCountStr();

    boolean isLike();

    void addShareCount();

    /**
     * Tags are looked up by position, so index 0 reads the first tag; the interface sets no bound
     * on index.
     */
    long getTagIdWithIndex(int index);

    String getTagTextWithIndex(int index);

    void setScreenType(int screenType);

    String getTitle();

    String getDescription();

    String getTime();

    String getShareUrl();

    String getShareSubTitle();

    String getMediaUrl();

    long getVideoSize();

    boolean isShowNavBar();

    int getDynamicStartColor();
    int getDynamicEndColor();

    boolean isOnlyAudio();

    String getJumpUrl();
}
