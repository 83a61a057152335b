package com.obnonex.community.manager.data.dto.response;

/**
 * 用户禁言状态
 */
public class UserForbiddenStatus {

    private int forbidStatus;
    private long forbidEndTime;

    public int getForbidStatus() {
        return forbidStatus;
    }

    public void setForbidStatus(int forbidStatus) {
        this.forbidStatus = forbidStatus;
    }

    public long getForbidEndTime() {
        return forbidEndTime;
    }

    public void setForbidEndTime(long forbidEndTime) {
        this.forbidEndTime = forbidEndTime;
    }

}
