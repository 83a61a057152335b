/*
 * Plain result object with public fields. It is built either empty or from code, message and data,
 * with an optional byte errorCode.
 */
package com.renveto.key.bean;

/**
 * 返回给上一层的数据实体类。
 */
public class Response {
    public int code;
    public String message;
    public String data;
    public byte errorCode;

    public Response() {
    }

    public Response(int code, String message, String data, byte errorCode) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.errorCode = errorCode;
    }

    /**
     * With this constructor errorCode stays 0.
     */
    public Response(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        // Message and data are quoted, so a null value shows as 'null'.
        return "Response{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
