/*
 * Operation outcome with a final integer code, an optional ResultType, a message and a data
 * string. The four constructors fill successively more fields, setters change all but the code,
 * and toString prints all four. RESULT_OK and RESULT_ERROR are the only code values defined here,
 * yet any int is accepted.
 */
package com.oplus.ocs.carlink.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Every member first runs the protection runtime's hooks.
public class Result {
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_OK = 1;
    private final int code;
    /**
     * With the shorter constructors data stays null, message stays empty and type stays null.
     */
    private String data = null;
    private String message = "";
    private ResultType type;

    /**
     * Marker annotation with no members, kept only in source; nothing in this file applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
    }

    public Result(int code) {
        this.code = code;
    }

    public Result(int code, ResultType type) {
        this.code = code;
        this.type = type;
    }

    public Result(int code, ResultType type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }

    public Result(int code, ResultType type, String message, String data) {
        this.code = code;
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return this.code;
    }

    public String getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public ResultType getType() {
        return this.type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(ResultType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Result{code=" + this.code + ", type=" + this.type + ", message='" + this.message + "', data=" + this.data + "}";
    }
}
