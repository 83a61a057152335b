/*
 * Plain holder for the body of a BLE response: two single-byte identifiers, a payload object and a
 * checksum kept as a String. No field is checked or derived. toString prints the byte fields as
 * signed decimals, so a stored 0xF0 shows as -16, and prints a missing payload or checksum as
 * null.
 */
package com.renveto.key.ble.base.response;

public class BleResponseBody {

    private byte messageID;
    private byte commonID;
    private BleResponsePlayLoad playLoad;
    private String checkSum;

    public byte getMessageID() {
        return messageID;
    }

    public void setMessageID(byte messageID) {
        this.messageID = messageID;
    }

    public byte getCommonID() {
        return commonID;
    }

    public void setCommonID(byte commonID) {
        this.commonID = commonID;
    }

    public BleResponsePlayLoad getPlayLoad() {
        return playLoad;
    }

    public void setPlayLoad(BleResponsePlayLoad playLoad) {
        this.playLoad = playLoad;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    @Override
    public String toString() {
        return "BleResponseBody{" +
                "messageID=" + messageID +
                ", commonID=" + commonID +
                ", playLoad=" + playLoad +
                ", checkSum='" + checkSum + '\'' +
                '}';
    }
}
