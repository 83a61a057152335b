package com.obnonex.community.manager.data.deprecated.transformer;

import android.text.TextUtils;

import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActivityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动（列表行与详情页）：服务端的活动详情直接解析成它
 * activityType：1 网页活动，2 福利活动，3 签到活动，4 内容活动；activityStatus：1 进行中，2 已结束
 */
public class ActivityItemEntity implements IActivityItem<ActivityItemEntity> {

    private long id;
    private String activityTitle;
    private String userPhoto;
    private String activityPoster;
    private long activityPosterId;
    private boolean official;
    private int likeStatus;
    private int activityParticipantCount;
    private String activityStartTime;
    private String activityEndTime;
    private int activityStatus;
    private String activityStatusName;
    private String activityAddress;
    private String activityPostTime;
    private String activityDetailImg;
    private String activityListImg;
    private int pageViews;
    private String hyperLink;
    private int activityType;
    private boolean online;
    private int signStatus;
    private String signStatusDesc;
    private boolean signEnable;
    private int signNum;
    private List<String> userAvatars;
    private String activityUrl;
    private String shareImg;
    private String shareUrl;
    private int itemType;

    @Override
    public boolean isActivityFinish() {
        return activityStatus == TYPE_STATUS_CLOSED;
    }

    @Override
    public String getUserPhoto() {
        return userPhoto;
    }

    @Override
    public int getUserPhotoPlaceholder() {
        return R.drawable.base_default_avatar;
    }

    @Override
    public String getActivityPoster() {
        return activityPoster;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isOfficial() {
        return official;
    }

    @Override
    public boolean isLike() {
        return likeStatus == 1;
    }

    @Override
    public int getActivityParticipantCount() {
        return activityParticipantCount;
    }

    @Override
    public String getActivityParticipantCountStr() {
        return String.valueOf(activityParticipantCount);
    }

    @Override
    public String getActivityStartTime() {
        return activityStartTime;
    }

    @Override
    public String getActivityEndTime() {
        return activityEndTime;
    }

    @Override
    public int getActivityStatus() {
        return activityStatus;
    }

    @Override
    public String getActivityStatusName() {
        return activityStatusName;
    }

    @Override
    public String getActivityAddress() {
        return activityAddress;
    }

    @Override
    public String getActivityTitle() {
        return activityTitle;
    }

    @Override
    public String getActivityPostTime() {
        return activityPostTime;
    }

    @Override
    public String getActivityDetailImg() {
        return activityDetailImg;
    }

    @Override
    public String getActivityListImg() {
        return activityListImg;
    }

    @Override
    public String getPageViews() {
        return String.valueOf(pageViews);
    }

    @Override
    public String getHyperLink() {
        return hyperLink;
    }

    @Override
    public int getActivityType() {
        return activityType;
    }

    @Override
    public boolean isOnlineActivity() {
        return online;
    }

    @Override
    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus ? 1 : 0;
    }

    @Override
    public void addPageViews() {
        pageViews++;
    }

    @Override
    public void setActivityParticipantCount(int count) {
        activityParticipantCount = count;
    }

    @Override
    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    @Override
    public int getSignStatus() {
        return signStatus;
    }

    @Override
    public List<String> getUserAvatars() {
        return userAvatars == null ? new ArrayList<>() : userAvatars;
    }

    @Override
    public String getSignStatusDesc() {
        return signStatusDesc;
    }

    @Override
    public void setUserAvatars(List<String> userPhoto) {
        userAvatars = userPhoto;
    }

    @Override
    public boolean isHyperLink() {
        return !TextUtils.isEmpty(hyperLink);
    }

    @Override
    public long getActivityPosterId() {
        return activityPosterId;
    }

    @Override
    public String getActivityShortStartTime() {
        return activityStartTime == null || activityStartTime.length() < 10 ? activityStartTime : activityStartTime.substring(0, 10);
    }

    @Override
    public boolean getSignEnable() {
        return signEnable;
    }

    @Override
    public String getActivityUrl() {
        return activityUrl;
    }

    @Override
    public void map(ActivityItemEntity data) {
        if (data == null) {
            return;
        }
        likeStatus = data.likeStatus;
        activityParticipantCount = data.activityParticipantCount;
        signStatus = data.signStatus;
        signNum = data.signNum;
        pageViews = data.pageViews;
        userAvatars = data.userAvatars;
    }

    @Override
    public int getDetailBgPlaceHolder() {
        return R.drawable.community_default_placeholder_img;
    }

    @Override
    public int getImagePlaceHolder() {
        return R.drawable.community_default_placeholder_img;
    }

    @Override
    public String getShareImg() {
        return shareImg;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public boolean isShowHistoryTitle() {
        return false;
    }

    @Override
    public boolean isShowNavbar() {
        return true;
    }

    @Override
    public int getSignNum() {
        return signNum;
    }

    @Override
    public boolean isWebActivity() {
        return activityType == 1;
    }

    @Override
    public boolean isWelfareActivity() {
        return activityType == 2;
    }

    @Override
    public boolean isSignActivity() {
        return activityType == 3;
    }

    @Override
    public boolean isContentActivity() {
        return activityType == 4;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
