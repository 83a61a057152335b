/*
 * Decodes a pile-status reply whose layout depends on its first byte, the gun status. Idle,
 * gun-inserted and charging-finished replies carry only the gun number. A charging reply carries
 * order id, charged value, volt, electricity, charge time and gun number, while an error reply
 * carries an error code and gun number. Fields absent from the chosen layout keep their default
 * zero.
 */
package com.obnonex.charge.own.cmd;

import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.welreria.mgbase.data.AnYueResponseMessage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 读电桩状态返回
 */
public class ReadPileStatusResponseMessage extends AnYueResponseMessage {

    public static final byte STATUS_IDLE = 0x00;
    public static final byte STATUS_GUN_INSERT_NOT_CHARGING = 0x01;
    public static final byte STATUS_CHARGING = 0x06;
    public static final byte STATUS_CHARGING_FINISHED_GUN_STILL_INSERT = 0x08;
    public static final byte STATUS_ERROR = 0x0f;

    /**
     * These values are single bits, except ERROR_UNKNOWN, 0x1FFF, which has the low 13 bits set.
     */
    public static final short ERROR_EMERGENCY_STOP = 0x0100;
    public static final short ERROR_OVER_VOLT = 0x0008;
    public static final short ERROR_LOW_VOLT = 0x0010;
    public static final short ERROR_OVER_ELECTRICITY = 0x0004;
    public static final short ERROR_UNKNOWN = 0x1FFF;

    private byte gunStatus;
    private int orderId;
    private short chargedValue;
    private int volt;
    private short electricity;
    private int chargeTime;
    private byte gunNo;
    private short errorCode;

    public ReadPileStatusResponseMessage(byte[] bodyBytes) {
        super(bodyBytes);
        parseMessage();
    }

    @Override
    protected void parseBody(byte[] bodyBytes) {
        ByteBuffer bodyBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(bodyBytes.length);
        // 写入body内容部分
        bodyBuffer.put(bodyBytes);
        ((Buffer) bodyBuffer).flip();
        gunStatus = bodyBuffer.get();
        // Fields are read in wire order, so body lengths follow: a charging body is 1+4+2+4+2+4+1
        // = 18 bytes, an error body 1+2+1 = 4, and the three waiting states 2; a shorter body
        // throws BufferUnderflowException.
        switch (gunStatus) {
            case STATUS_IDLE:
            case STATUS_GUN_INSERT_NOT_CHARGING:
            case STATUS_CHARGING_FINISHED_GUN_STILL_INSERT:
                gunNo = bodyBuffer.get();
                break;
            case STATUS_CHARGING:
                orderId = bodyBuffer.getInt();
                chargedValue = bodyBuffer.getShort();
                volt = bodyBuffer.getInt();
                electricity = bodyBuffer.getShort();
                chargeTime = bodyBuffer.getInt();
                gunNo = bodyBuffer.get();
                break;
            case STATUS_ERROR:
                errorCode = bodyBuffer.getShort();
                gunNo = bodyBuffer.get();
                break;
            // Any other status reads nothing more, leaving every field except gunStatus at zero,
            // gunNo included.
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "ReadPileStatusResponseMessage{" + "gunStatus=" + gunStatus + ", orderId=" + orderId + ", chargedValue=" + chargedValue + ", volt=" + volt + ", " +
               "electricity=" + electricity + ", chargeTime=" + chargeTime + ", gunNo=" + gunNo + ", errorCode=" + errorCode + '}';
    }

    /**
     * Compare this with the STATUS_ constants to know which other getters hold parsed values
     * rather than zeros.
     */
    public byte getGunStatus() {
        return gunStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public short getChargedValue() {
        return chargedValue;
    }

    public int getVolt() {
        return volt;
    }

    public short getElectricity() {
        return electricity;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public byte getGunNo() {
        return gunNo;
    }

    public short getErrorCode() {
        return errorCode;
    }
}
