/*
 * Generic response holder with an integer code, a message and a payload of type T, all of which
 * setters can replace after construction.
 */
package com.oplus.ocs.carlink.model;

// Every member first runs the protection runtime's hooks.
public class Response<T> {
    private int code;
    private T data;
    private String message;

    public Response(int code) {
        // Each constructor resets message to empty first, so the code-only form returns an empty
        // string rather than null.
        this.message = "";
        this.code = code;
    }

    public Response(int code, String message) {
        this.message = "";
        this.code = code;
        // The caller's message then replaces that default, so passing null still ends with a null
        // message.
        this.message = message;
    }

    public Response(int code, String message, T data) {
        this.message = "";
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return this.code;
    }

    public T getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response{code=" + this.code + ", message='" + this.message + "', data=" + this.data + "}";
    }
}
