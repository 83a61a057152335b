package com.obnonex.common.event;

/**
 * EventBus 消息事件：code 区分事件，data 为携带的数据（可为空）
 */
public class MessageEvent<T> {

    private int code;
    private T data;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
