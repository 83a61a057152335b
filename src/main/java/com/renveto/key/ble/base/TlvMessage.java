/*
 * Models one type-length-value record whose data is kept as a hex string. factory builds the wire
 * form as type byte, one length byte and then the payload bytes, returned as a hex string; the
 * instance it fills is not returned.
 */
package com.renveto.key.ble.base;

import org.apache.commons.lang3.ArrayUtils;

import saic.apache.commons.codec.DecoderException;
import saic.apache.commons.codec.binary.Hex;

/**
 * ble 通信时候 的 数据格式 TLV
 */
public class TlvMessage {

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
    private byte type;

    public TlvMessage() {
    }

    public TlvMessage(byte length, String data, byte type) {
        this.length = length;
        this.data = data;
        this.type = type;
    }

    public static String factory(byte type, String payload) throws DecoderException {
        TlvMessage message = new TlvMessage();
        // Hex.decodeHex throws DecoderException for an odd-length or non-hex payload, and factory
        // passes it on.
        byte[] bytes = Hex.decodeHex(payload);
        // The length is a single byte: a 200-byte payload stores -56 here and 0xC8 on the wire,
        // and lengths past 255 wrap. For example type 0x09 with payload "abcd" gives "0902abcd".
        message.setLength((byte) bytes.length);
        message.setType(type);
        message.setData(payload);
        return Hex.encodeHexString(ArrayUtils.addAll(new byte[]{type, (byte) bytes.length}, bytes));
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

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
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
