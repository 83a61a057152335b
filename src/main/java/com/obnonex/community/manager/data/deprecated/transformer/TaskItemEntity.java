/*
 * Holds one task entry for the IActiveDayTaskData contract as plain mutable fields with getters
 * and setters, plus two display helpers: getIntegral turns the point reward into a signed label,
 * and showTaskDescription passes the description through TextUtil.insertLineHeight. The fields do
 * not depend on one another, and no method checks or converts values, so whatever is stored is
 * returned as is.
 */
package com.obnonex.community.manager.data.deprecated.transformer;

import com.obnonex.community.manager.data.deprecated.IActiveDayTaskData;
import com.obnonex.community.utils.TextUtil;

public class TaskItemEntity implements IActiveDayTaskData {

    /**
     * Separate from taskId; getId and getTaskId return different fields.
     */
    private int id;
    private String releaseTime;  //发布时间
    private String taskIcon;
    private String taskDescription;
    private String taskCode;
    private int taskId;
    private String taskName;
    /**
     * Only readable here, because the class has no setter for taskStatus, unlike the separate
     * status field.
     */
    private int taskStatus; //任务状态
    private int pointReward;
    private String userGuidance;
    private int createBy;
    private String createDate;
    /**
     * Typed long, unlike the int createBy.
     */
    private long updateBy;
    private String updateDate;
    private String taksButtonDescription;
    private String guidanceTitle;
    private int taskType;
    private String guidanceButtonDescription;
    private String remark;
    private String type;
    /**
     * Independent of taskStatus, so setStatus leaves taskStatus untouched.
     */
    private int status;
    private int orderNum;
    private int windowStatus;

    private int count;
    /**
     * Only readable here, with no setter and no range check on the value.
     */
    private int taskPercent; //进度

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTaskPercent() {
        return taskPercent;
    }

    /**
     * Returns the same pointReward value as getPointReward.
     */
    public int getPoints() {
        return pointReward;
    }

    public int getWindowStatus() {
        return windowStatus;
    }

    public void setWindowStatus(int windowStatus) {
        this.windowStatus = windowStatus;
    }


    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Builds the label by string concatenation with the reward, so a reward of 20 gives "+20" and
     * a reward of 0 gives "+0".
     */
    public String getIntegral() {
        return "+" + getPointReward();
    }


    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    /**
     * Returns a formatted CharSequence for display and never reassigns the stored taskDescription,
     * so getTaskDescription still returns the raw text.
     */
    public CharSequence showTaskDescription() {
        return TextUtil.insertLineHeight(taskDescription, 1);
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }


    public int getTaskType() {
        return taskType;
    }

    /**
     * A new instance reports 0 here, since the class has no setter for taskId.
     */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getPointReward() {
        return pointReward;
    }

    public void setPointReward(int pointReward) {
        this.pointReward = pointReward;
    }

    public String getGuidanceButtonDescription() {
        return guidanceButtonDescription;
    }

    public void setGuidanceButtonDescription(String guidanceButtonDescription) {
        this.guidanceButtonDescription = guidanceButtonDescription;
    }

    public String getUserGuidance() {
        return userGuidance;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setUserGuidance(String userGuidance) {
        this.userGuidance = userGuidance;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getTaksButtonDescription() {
        return taksButtonDescription;
    }

    public void setTaksButtonDescription(String taksButtonDescription) {
        this.taksButtonDescription = taksButtonDescription;
    }

    public String getGuidanceTitle() {
        return guidanceTitle;
    }

    public void setGuidanceTitle(String guidanceTitle) {
        this.guidanceTitle = guidanceTitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
