/*
 * Same record model as TlvMessage, except that the type is a hex string that can span more than
 * one byte and hex conversion goes through ByteUtil instead of commons codec. factory returns only
 * the encoded string; the instance it fills is discarded.
 */
package com.renveto.key.ble.base;

import com.renveto.key.utils.ByteUtil;

import org.apache.commons.lang3.ArrayUtils;

/**
 * ble 通信时候 的 数据格式 TLV
 */
public class TlvMessageAuth {

    /**
     * 长度
     */
    private byte length;
    /**
     * 数据
     */
    private String data;
    /**
     * 类型
     */
    private String type;

    public TlvMessageAuth() {
    }

    public TlvMessageAuth(byte length, String data, String type) {
        this.length = length;
        this.data = data;
        this.type = type;
    }

    public static String factory(String type, String payload) {
        TlvMessageAuth message = new TlvMessageAuth();
        byte[] bytes  = ByteUtil.hexStr2bytes(payload);
        // The length byte counts only the payload, not the type bytes; lengths above 127 show as
        // negative here and lengths past 255 wrap. For example type "0a01" with payload "ff" gives
        // the bytes 0A 01 01 FF.
        message.setLength((byte) bytes.length);
        message.setType(type);
        message.setData(payload);
        // The layout Parser.parseBleAuthCmdMessage reads: the type's bytes, one length byte, the payload.
        return ByteUtil.bytes2HexStr(ArrayUtils.addAll(ArrayUtils.add(ByteUtil.hexStr2bytes(type), (byte) bytes.length), bytes));
    }

    public byte getLength() {
        return length;
    }

    public void setLength(byte length) {
        this.length = length;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BleBroadcastMessage{" +
                "length='" + length + '\'' +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
