package com.obnonex.charge.own.cmd;

/**
 * 充电桩通过蓝牙通知发来的原始字节（可能只是一帧的一部分）
 */
public class AnYueChangingPileMessage {

    private final byte[] data;

    public AnYueChangingPileMessage(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
