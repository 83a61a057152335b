/*
 * Decodes a reply whose body is a four-byte charging value followed by a one-byte result.
 */
package com.obnonex.charge.own.cmd;

import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.welreria.mgbase.data.AnYueResponseMessage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 电桩充电
 */
public class ReadTotalChargeResponseMessage extends AnYueResponseMessage {


    private int chargingValue;
    private byte response;

    public ReadTotalChargeResponseMessage(byte[] bodyBytes) {
        super(bodyBytes);
        parseMessage();
    }

    @Override
    protected void parseBody(byte[] bodyBytes) {
        ByteBuffer bodyBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(bodyBytes.length);
        // 写入body内容部分
        bodyBuffer.put(bodyBytes);
        ((Buffer) bodyBuffer).flip();
        // The int comes first, so the result byte sits at offset 4; a body shorter than 5 bytes
        // makes these reads throw BufferUnderflowException.
        chargingValue = bodyBuffer.getInt();
        response = bodyBuffer.get();
    }

    public int getChargingValue() {
        return chargingValue;
    }

    public byte getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ReadTotalChargeResponseMessage{" + "chargingValue=" + chargingValue + ", response=" + response + '}';
    }
}
