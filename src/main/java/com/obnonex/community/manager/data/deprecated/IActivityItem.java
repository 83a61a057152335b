/*
 * Describes one activity card and its detail page, filled from a source of type T through map.
 * Being Serializable lets items be passed between components, and MultiItemEntity lets them sit in
 * a multi-type adapter list. Like status, page views, participant count, sign status and avatars
 * have setters so they can change in place after user actions. The two int constants, 1 and 2,
 * name opening and closed states.
 */
package com.obnonex.community.manager.data.deprecated;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public interface IActivityItem<T> extends Serializable, MultiItemEntity {

    int TYPE_STATUS_OPENING = 1;
    int TYPE_STATUS_CLOSED = 2;

    boolean isActivityFinish();

    String getUserPhoto();

    int getUserPhotoPlaceholder();

    String getActivityPoster();

    long getId();

    boolean isOfficial();

    boolean isLike();

    int getActivityParticipantCount();

    String getActivityParticipantCountStr();

    String getActivityStartTime();

    String getActivityEndTime();

    int getActivityStatus();

    String getActivityStatusName();

    String getActivityAddress();

    String getActivityTitle();

    String getActivityPostTime();

    String getActivityDetailImg();

    String getActivityListImg();

    String getPageViews();

    String getHyperLink();

    int getActivityType();

    boolean isOnlineActivity();

    void setLikeStatus(boolean likeStatus);

    /**
     * Increments the page view count in place rather than taking a new value, so each call adds
     * one view.
     */
    void addPageViews();

    void setActivityParticipantCount(int count);

    void setSignStatus(int signStatus);

    int getSignStatus();

    List<String> getUserAvatars();

    String getSignStatusDesc();

    void setUserAvatars(List<String> userPhoto);

    boolean isHyperLink();

    long getActivityPosterId();

    String getActivityShortStartTime();

    boolean getSignEnable();

    String getActivityUrl();

    /**
     * Copies data from the source object of the interface's type parameter into this item.
     */
    void map(T data);

    /**
     * The annotation limits the returned int to a drawable resource id, which lint checks at call
     * sites.
     */
    @DrawableRes
    int getDetailBgPlaceHolder();

    @DrawableRes
    int getImagePlaceHolder();

    String getShareImg();

    String getShareUrl();

    boolean isShowHistoryTitle();

    boolean isShowNavbar();

    int getSignNum();

    /**
     * 活动类型：网页活动、福利活动、签到活动、内容活动（详情页的页面埋点按它区分）
     */
    boolean isWebActivity();

    boolean isWelfareActivity();

    boolean isSignActivity();

    boolean isContentActivity();
}
