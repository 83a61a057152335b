/*
 * Serializable per-popup state that wraps the server's DataBean. The constructor copies the id and
 * effect page out of it. The bean also holds display counters, a not-show-again flag, a per-launch
 * displayed flag and a target user id. The daily count is reset lazily. getTodayDisplayTimes and
 * addDisplayTime compare the stored timestamp with the current time through
 * ActivityPopUtils.isSameDay, so no timer is needed.
 */
package com.obnonex.popup.entity;

import android.text.TextUtils;

import com.obnonex.popup.utils.ActivityPopUtils;

import java.io.Serializable;

/**
 * desc   : 管理弹窗的一些数据
 */
public class ActivityInfoManageBean implements Serializable  {

    private int totalDisplayTimes;         //总展示次数
    private int todayDisplayTimes;         //当天展示次数
    /**
     * Zero means no display has been recorded yet. The day checks below run only when it is
     * greater than 0.
     */
    private long todayTimeInMillis;         // 记录当天的时间戳

    private int activityId;
    private String targetPagePath;
    private String indexPath; //首页的

    private boolean notShowAgain;

    /**
     * Replacing this through setActivityInfo does not refresh activityId or targetPagePath, which
     * keep the values copied in the constructor.
     */
    public ActivityInfoResponseBean.DataBean activityInfo;

    /**
     * 是否是在当次启动中展示过
     */
    private boolean displayedThisTime;

    private String targetUserId;


    /**
     * activityInfo must be non-null because its getters are called at once. A null or empty
     * indexPath throws NullPointerException, even for "".
     */
    public ActivityInfoManageBean(ActivityInfoResponseBean.DataBean activityInfo, String indexPath) {
        this.activityInfo = activityInfo;
        activityId = activityInfo.getId();
        targetPagePath = activityInfo.getEffectPage();
        if (TextUtils.isEmpty(indexPath)){
            throw new NullPointerException("indexPath must not be null!!");
        } else {
            this.indexPath = indexPath;
        }
    }

    public ActivityInfoResponseBean.DataBean getActivityInfo() {
        return activityInfo;
    }
    /**
     * 获取当天展示次数，如果不是同一天，则归0
     */
    public int getTodayDisplayTimes() {
        // Reading can change state. For example, if the last display was yesterday with a count of
        // 3, this sets the count to 0, moves the timestamp to now and returns 0. With no timestamp
        // yet, the stored count is returned unchanged.
        if (todayTimeInMillis > 0) {
            if(!ActivityPopUtils.isSameDay(System.currentTimeMillis(), todayTimeInMillis)){
                todayDisplayTimes = 0;
                todayTimeInMillis = System.currentTimeMillis();
            }
        } else {
            //初次获取，不做处理；
        }

        return todayDisplayTimes;
    }

    /**
     * 次数加一
     */
    public  void addDisplayTime(){
        // Examples: last display yesterday with a count of 3 gives 1; last display today with 3
        // gives 4; the first display ever goes from 0 to 1. The total always grows by one and the
        // timestamp moves to now.
        if (todayTimeInMillis > 0) {
            if(!ActivityPopUtils.isSameDay(System.currentTimeMillis(), todayTimeInMillis)){

                todayDisplayTimes = 1;
            } else {
                todayDisplayTimes ++;
            }
        } else {
            todayDisplayTimes ++;
        }
        totalDisplayTimes++;
        todayTimeInMillis = System.currentTimeMillis();
        setDisplayedThisTime(true);
    }

    public String getVersion() {
        // Returns "" when there is no activityInfo.
        return activityInfo != null ? activityInfo.getFrameVersion() : "";
    }

    /**
     * Returns -1 when there is no activityInfo, so that case cannot be confused with a server
     * status.
     */
    public int getStatus() {
        return activityInfo != null ? activityInfo.getStatus() : -1;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public boolean isNotShowAgain() {
        return notShowAgain;
    }

    public void setNotShowAgain(boolean notShowAgain) {
        this.notShowAgain = notShowAgain;
    }

    public String getIndexPath() {
        return indexPath;
    }

    public void setIndexPath(String indexPath) {
        this.indexPath = indexPath;
    }

    public boolean isDisplayedThisTime() {
        return displayedThisTime;
    }

    public void setDisplayedThisTime(boolean displayedThisTime) {
        this.displayedThisTime = displayedThisTime;
    }

    public void setActivityInfo(ActivityInfoResponseBean.DataBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int getTotalDisplayTimes() {
        return totalDisplayTimes;
    }

    public void setTotalDisplayTimes(int totalDisplayTimes) {
        this.totalDisplayTimes = totalDisplayTimes;
    }


    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getTargetPagePath() {
        return targetPagePath;
    }

    /**
     * Leaves out notShowAgain, indexPath, displayedThisTime and targetUserId.
     */
    @Override
    public String toString() {
        return "ActivityInfoManageBean{" +
            " totalDisplayTimes=" + totalDisplayTimes +
            ", todayDisplayTimes=" + todayDisplayTimes +
            ", todayTimeInMillis=" + todayTimeInMillis +
            ", activityId=" + activityId +
            ", targetPagePath='" + targetPagePath + '\'' +
            ", activityInfo=" + activityInfo +
            '}';
    }
}
