package com.obnonex.carcontrol.base.exception;

/**
 * 接口错误信息：错误码、接口返回的信息、给用户看的描述
 */
public class ErrorMessage {
    public final int code;
    public final String msg;
    public final String desc;

    public ErrorMessage(int code, String msg, String desc) {
        this.code = code;
        this.msg = msg;
        this.desc = desc;
    }
}
