package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * taskId and timeoutSeconds are fixed at construction. connectType stays null and autoCloseTime
 * stays 0 until their setters are called.
 */
public class ControlTask {
    private long autoCloseTime;
    private String connectType;
    private final String taskId;
    private final long timeoutSeconds;

    public ControlTask(String taskId, long timeoutSeconds) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.taskId = taskId;
        this.timeoutSeconds = timeoutSeconds;
    }

    public long getAutoCloseTime() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return autoCloseTime;
    }

    public String getConnectType() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return connectType;
    }

    public String getTaskId() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return taskId;
    }

    public long getTimeoutSeconds() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return timeoutSeconds;
    }

    public void setAutoCloseTime(long autoCloseTime) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.autoCloseTime = autoCloseTime;
    }

    public void setConnectType(String connectType) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.connectType = connectType;
    }

    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // connectType is printed without quotes, unlike taskId.
        return "ControlTask{" +
                "taskId='" + taskId + '\'' +
                ", timeoutSeconds=" + timeoutSeconds +
                ", connectType=" + connectType +
                ", autoCloseTime=" + autoCloseTime +
                '}';
    }
}
