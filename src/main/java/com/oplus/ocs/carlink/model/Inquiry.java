package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Every constructor takes a type but does not reject null. The shorter constructors leave message
 * as "" and params as null. Callers must null-check params, while message is null only if null was
 * passed or set.
 */
public class Inquiry {
    private String message = "";
    private String params = null;
    private InquiryType type;

    public Inquiry(InquiryType type) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.type = type;
    }

    public Inquiry(InquiryType type, String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.type = type;
        this.message = message;
    }

    public Inquiry(InquiryType type, String message, String params) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.type = type;
        this.message = message;
        this.params = params;
    }

    public String getMessage() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public String getParams() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.params;
    }

    public InquiryType getType() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return type;
    }

    public void setMessage(String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    public void setParams(String params) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.params = params;
    }

    public void setType(InquiryType type) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.type = type;
    }

    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // message and params are wrapped in quotes, so an absent params prints as 'null'.
        return "Inquiry{" +
                "type=" + type +
                ", message='" + message + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}
