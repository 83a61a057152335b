/*
 * Describes a control task by a fixed id and a timeout in seconds. A connect type and an
 * auto-close time can be set afterwards; both stay at their defaults until then.
 */
package com.oplus.ocs.carlink.model;

public class ControlTask {
    /**
     * Stays 0 until setAutoCloseTime is called. No unit is enforced here.
     */
    private long autoCloseTime;
    /**
     * Null until setConnectType runs. toString prints it without quotes, so an unset value shows
     * as connectType=null.
     */
    private String connectType;
    private final String taskId;
    private final long timeoutSeconds;

    public ControlTask(String taskId, long timeoutSeconds) {
        this.taskId = taskId;
        this.timeoutSeconds = timeoutSeconds;
    }

    public long getAutoCloseTime() {
        return autoCloseTime;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setAutoCloseTime(long autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    @Override
    public String toString() {
        return "ControlTask{" +
                "taskId='" + taskId + '\'' +
                ", timeoutSeconds=" + timeoutSeconds +
                ", connectType=" + connectType +
                ", autoCloseTime=" + autoCloseTime +
                '}';
    }
}
