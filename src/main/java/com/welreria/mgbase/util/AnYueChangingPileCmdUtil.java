package com.welreria.mgbase.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 安悦充电桩蓝牙协议的帧：帧头 0x68、命令(1)、消息体长度(2，小端)、消息体、校验(1，命令、长度与消息体各字节之和的低 8 位)
 */
public class AnYueChangingPileCmdUtil {

    public static final byte FRAME_HEAD = 0x68;
    /** 帧头、命令、长度 */
    public static final int HEAD_LENGTH = 4;

    public static final byte CMD_READ_SYS_INFO = 0x01;
    public static final byte CMD_READ_PILE_STATUS = 0x02;
    public static final byte CMD_READ_TOTAL_CHARGE = 0x03;
    public static final byte CMD_STOP_CHARGE = 0x04;
    public static final byte CMD_SYNC_TIME = 0x05;

    protected AnYueChangingPileCmdUtil() {
    }

    /**
     * 协议按小端读写
     */
    public static ByteBuffer getOrderedByteBuffer(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static byte[] buildMessage(byte cmd, byte[] body) {
        ByteBuffer buffer = getOrderedByteBuffer(HEAD_LENGTH + body.length + 1);
        buffer.put(FRAME_HEAD).put(cmd).putShort((short) body.length).put(body);
        buffer.put(checksum(buffer.array(), 1, HEAD_LENGTH - 1 + body.length));
        return buffer.array();
    }

    public static byte checksum(byte[] data, int offset, int length) {
        int sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }
}
