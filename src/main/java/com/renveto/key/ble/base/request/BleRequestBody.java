/*
 * Holds the request data field of the vehicle protocol: four flags, a message ID and a command ID,
 * two byte arrays, a checksum and an optional payload, and moves them through a Parcel.
 * writeToParcel writes each flag as a 1 or 0 byte, then the IDs, the arrays, the checksum and the
 * payload's string, and the Parcel constructor reads them back in that order. Only the payload's
 * data string travels, so the receiver gets a new BleRequestPlayLoad.
 */
package com.renveto.key.ble.base.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * @类: BleRequestBody
 * @描述: 车端通信协议中请求数据域
 */

public class BleRequestBody implements Parcelable {
    private boolean excludeRetry;       //是否排除重传， false:进行重传；true:不进行重传
    private boolean isRequest;          //false:指令，需要响应；true:指示，不需要响应
    private boolean isEncrypt;          //false:数据不需要加密；true:数据是加密的
    private boolean isAsynchronous;    //false:同步指令；true:异步指令

    private byte messageID;            //消息ID
    private byte commonID;             //指令ID
    /**
     * Parcelled with writeByteArray, so a null array stays null after the round trip.
     */
    private byte[] k2;
    private byte[] iv_vrnd_prnd;
    private BleRequestPlayLoad playLoad;


    private String checkSum;

    public BleRequestBody() {
    }

    protected BleRequestBody(Parcel in) {
        // Any nonzero byte counts as true, while writeToParcel only ever writes 1 or 0.
        excludeRetry = in.readByte() != 0;
        isRequest = in.readByte() != 0;
        isEncrypt = in.readByte() != 0;
        isAsynchronous = in.readByte() != 0;
        // The IDs are raw signed bytes, so a value above 127 comes back negative, for example 0x81
        // as -127.
        messageID = in.readByte();
        commonID = in.readByte();
        // createByteArray builds a new array, so the rebuilt object never shares arrays with the
        // sender.
        k2 = in.createByteArray();
        iv_vrnd_prnd = in.createByteArray();
        // The payload's data is the last item in the parcel, so any new field goes after it in
        // both methods. A null data comes back as no payload.
        checkSum = in.readString();
        String data = in.readString();
        if (data != null) {
            playLoad = new BleRequestPlayLoad();
            playLoad.setData(data);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (excludeRetry ? 1 : 0));
        dest.writeByte((byte) (isRequest ? 1 : 0));
        dest.writeByte((byte) (isEncrypt ? 1 : 0));
        dest.writeByte((byte) (isAsynchronous ? 1 : 0));
        dest.writeByte(messageID);
        dest.writeByte(commonID);
        dest.writeByteArray(k2);
        dest.writeByteArray(iv_vrnd_prnd);
        dest.writeString(checkSum);
        // A payload whose data is null is written the same way as a missing payload, so after a
        // round trip getPlayLoad() returns null, not an empty payload.
        dest.writeString(playLoad == null ? null : playLoad.getData());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleRequestBody> CREATOR = new Creator<BleRequestBody>() {
        @Override
        public BleRequestBody createFromParcel(Parcel in) {
            return new BleRequestBody(in);
        }

        @Override
        public BleRequestBody[] newArray(int size) {
            return new BleRequestBody[size];
        }
    };

    public boolean isExcludeRetry() {
        return excludeRetry;
    }

    public void setExcludeRetry(boolean excludeRetry) {
        this.excludeRetry = excludeRetry;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isAsynchronous() {
        return isAsynchronous;
    }

    public void setAsynchronous(boolean asynchronous) {
        isAsynchronous = asynchronous;
    }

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

    /**
     * Returns the stored array itself, so writing into it changes this request.
     */
    public byte[] getK2() {
        return k2;
    }

    public void setK2(byte[] k2) {
        this.k2 = k2;
    }

    /**
     * Like getK2, this hands out the stored array and not a copy.
     */
    public byte[] getIv_vrnd_prnd() {
        return iv_vrnd_prnd;
    }

    public void setIv_vrnd_prnd(byte[] iv_vrnd_prnd) {
        this.iv_vrnd_prnd = iv_vrnd_prnd;
    }

    public BleRequestPlayLoad getPlayLoad() {
        return playLoad;
    }

    public void setPlayLoad(BleRequestPlayLoad playLoad) {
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
        // Arrays.toString prints every element of both byte arrays, and the payload prints through
        // its own toString.
        return "BleRequestBody{" +
                "excludeRetry=" + excludeRetry +
                ", isRequest=" + isRequest +
                ", isEncrypt=" + isEncrypt +
                ", isAsynchronous=" + isAsynchronous +
                ", messageID=" + messageID +
                ", commonID=" + commonID +
                ", k2=" + Arrays.toString(k2) +
                ", iv_vrnd_prnd=" + Arrays.toString(iv_vrnd_prnd) +
                ", playLoad=" + playLoad +
                ", checkSum='" + checkSum + '\'' +
                '}';
    }
}
