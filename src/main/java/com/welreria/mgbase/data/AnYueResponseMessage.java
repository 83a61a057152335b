package com.welreria.mgbase.data;

/**
 * 安悦充电桩的一条应答：bodyBytes 为帧中的消息体（不含帧头、命令、长度与校验），子类在 parseBody 中按字段读出
 */
public abstract class AnYueResponseMessage {

    protected transient byte[] bodyBytes;

    public AnYueResponseMessage(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    /**
     * 子类构造时调用
     */
    protected void parseMessage() {
        if (bodyBytes != null) {
            parseBody(bodyBytes);
        }
    }

    protected abstract void parseBody(byte[] bodyBytes);
}
