package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

// Every member first runs the protection runtime's hooks.
public final class RequestBody {
    /**
     * requestType is fixed when the object is built; message and params can still change through
     * their setters.
     */
    private final RequestType requestType;
    /**
     * Only the one-argument constructor keeps this empty default. The other constructors overwrite
     * it with whatever is passed, including null.
     */
    private String message = "";
    /**
     * Stays null unless the three-argument constructor or setParams assigns it.
     */
    private String params;

    public RequestBody(RequestType requestType) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.requestType = requestType;
    }

    public RequestBody(RequestType requestType, String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.requestType = requestType;
        this.message = message;
    }

    public RequestBody(RequestType requestType, String message, String params) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.requestType = requestType;
        this.message = message;
        this.params = params;
    }

    public final String getMessage() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.message;
    }

    public final String getParams() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.params;
    }

    public final RequestType getRequestType() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.requestType;
    }

    public final void setMessage(String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    public final void setParams(String params) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.params = params;
    }

    @Override
    public final String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Message is wrapped in single quotes but params is not, so a null message prints as
        // 'null' and a null params prints as null.
        return "RequestBody{requestType=" + this.requestType + ", message='" + this.message + "', params=" + this.params + "}";
    }
}
