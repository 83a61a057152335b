/*
 * Mutable record of one verification step, keyed by a task id fixed at construction and holding a
 * type, data, result code, message, security code length, freeze time and an enable flag.
 * Constructors set the task id and optionally type and data, and every other field keeps its
 * default until a setter changes it.
 */
package com.oplus.ocs.carlink.model;

// Every member first runs the protection runtime's hooks.
public class VerifyData {
    /**
     * Because code defaults to 0, a new instance reports VERIFY_OK until setCode stores another
     * value such as VERIFY_CANCEL.
     */
    public static final int VERIFY_CANCEL = -1;
    public static final int VERIFY_OK = 0;
    private int code;
    private String data;
    /**
     * Only field starting at a non-default value, so instances are enabled until setEnable(false).
     */
    private boolean enable = true;
    private long freezeTimeSeconds;
    private String msg;
    private int securityCodeLength;
    private final String taskId;
    private String type;

    public VerifyData(String taskId) {
        this.taskId = taskId;
    }

    public VerifyData(String taskId, String type) {
        this.taskId = taskId;
        this.type = type;
    }

    public VerifyData(String taskId, String type, String data) {
        this.taskId = taskId;
        this.type = type;
        this.data = data;
    }

    public int getCode() {
        return this.code;
    }

    public String getData() {
        return this.data;
    }

    public long getFreezeTimeSeconds() {
        return this.freezeTimeSeconds;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getSecurityCodeLength() {
        return this.securityCodeLength;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getType() {
        return this.type;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFreezeTimeSeconds(long freezeTimeSeconds) {
        this.freezeTimeSeconds = freezeTimeSeconds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSecurityCodeLength(int securityCodeLength) {
        this.securityCodeLength = securityCodeLength;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // taskId, type and data print inside single quotes but msg does not, so nulls show as
        // 'null' and null respectively.
        return "VerifyData{taskId='" + this.taskId + "', type='" + this.type + "', securityCodeLength=" + this.securityCodeLength + ", data='" + this.data + "', freezeTimeSeconds=" + this.freezeTimeSeconds + ", code=" + this.code + ", msg=" + this.msg + ", enable=" + this.enable + "}";
    }
}
