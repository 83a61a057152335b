package com.renveto.key.bean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Trap;

/**
 * 返回给上一层的数据实体类。
 */
public class Response {
    public int code;
    public String message;
    public String data;
    /**
     * Byte range only. A code of 200 cast to byte is stored as -56.
     */
    public byte errorCode;

    /**
     * code and errorCode start at 0, and message and data start null.
     */
    public Response() {
        if (this == null) {
            Trap.access$0();
        }
        Exist.started();
    }

    public Response(int code, String message, String data, byte errorCode) {
        if (this == null) {
            Trap.access$0();
        }
        Exist.started();
        this.code = code;
        this.message = message;
        this.data = data;
        this.errorCode = errorCode;
    }

    /**
     * errorCode stays 0 with this constructor.
     */
    public Response(int code, String message, String data) {
        if (this == null) {
            Trap.access$0();
        }
        Exist.started();
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public String toString() {
        if (this == null) {
            Trap.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "Response{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
