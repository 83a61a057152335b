/*
 * Decodes a reply body whose first byte is a success or failure result, exposed through
 * getResponse.
 */
package com.obnonex.charge.own.cmd;

import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.welreria.mgbase.data.AnYueResponseMessage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 通用的返回 用于只有成功,失败的返回
 */
public class CommonResponseMessage extends AnYueResponseMessage {

    private byte response;

    public CommonResponseMessage(byte[] bodyBytes) {
        super(bodyBytes);
        parseMessage();
    }

    @Override
    protected void parseBody(byte[] bodyBytes) {
        // The body is copied into a buffer of its own length from AnYueChangingPileCmdUtil and
        // flipped so reads begin at the first byte.
        ByteBuffer bodyBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(bodyBytes.length);
        // 写入body内容部分
        bodyBuffer.put(bodyBytes);
        ((Buffer) bodyBuffer).flip();
        // Only the first byte is read; extra bytes are ignored, and an empty body makes get throw
        // BufferUnderflowException.
        response = bodyBuffer.get();
    }

    public byte getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "AnYueResponseMessage{" + "response=" + response + '}';
    }

}
