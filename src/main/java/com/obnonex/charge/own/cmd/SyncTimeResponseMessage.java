/*
 * Decodes a time-sync reply whose body starts with the current time as four-byte seconds, returned
 * in milliseconds.
 */
package com.obnonex.charge.own.cmd;

import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.welreria.mgbase.data.AnYueResponseMessage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 同步时间下发返回
 */
public class SyncTimeResponseMessage extends AnYueResponseMessage {

    /** 当前时间（秒） */
    private long currentTime;

    public SyncTimeResponseMessage(byte[] bodyBytes) {
        super(bodyBytes);
        parseMessage();
    }

    @Override
    protected void parseBody(byte[] bodyBytes) {
        ByteBuffer bodyBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(bodyBytes.length);
        //写入body内容部分
        bodyBuffer.put(bodyBytes);
        ((Buffer) bodyBuffer).flip();
        currentTime = bodyBuffer.getInt();
    }

    /**
     * Converts seconds to milliseconds in long arithmetic, e.g. 5 becomes 5000; toString prints
     * the converted value, not the raw seconds.
     */
    public long getCurrentTime() {
        return currentTime * 1000;
    }

    @Override
    public String toString() {
        return "SyncTimeResponseMessage{" + "currentTime=" + getCurrentTime() + '}';
    }
}
