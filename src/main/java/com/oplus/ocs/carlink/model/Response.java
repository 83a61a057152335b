package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

// Every member first runs the protection runtime's hooks.
public class Response<T> {
    /**
     * Any int is accepted here; code is never checked against a fixed set of values.
     */
    private int code;
    /**
     * Stays null unless the three-argument constructor or setData assigns it.
     */
    private T data;
    private String message;

    public Response(int code) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every constructor sets the empty default first. The two- and three-argument forms then
        // replace it with their argument, so passing null leaves message null.
        this.message = "";
        this.code = code;
    }

    public Response(int code, String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.message = "";
        this.code = code;
        this.message = message;
    }

    public Response(int code, String message, T data) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.message = "";
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.code;
    }

    public T getData() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.data;
    }

    public String getMessage() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.message;
    }

    public void setCode(int code) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.code = code;
    }

    public void setData(T data) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.data = data;
    }

    public void setMessage(String message) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // data is printed through its own toString, so this output depends on T.
        return "Response{code=" + this.code + ", message='" + this.message + "', data=" + this.data + "}";
    }
}
