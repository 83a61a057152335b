package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Pairs a numeric code with a message. The "" default is overwritten by the constructor with
 * whatever is passed, including null.
 */
public class Command {
    private int code;
    private String message = "";

    public Command(int code, String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return code;
    }

    public String getMessage() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public void setCode(int code) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.code = code;
    }

    public void setMessage(String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    /**
     * Prints only the code; the message is not included.
     */
    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "Command{" +
                "code=" + code +
                '}';
    }
}
