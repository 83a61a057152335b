/*
 * Holds one vehicle log entry as seven string fields and moves it across Android Parcel
 * boundaries. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR is how Parcel, and TlvMessageCarLog's typed list, rebuild each entry. No field
 * is checked, so any of them may be null.
 */
package com.renveto.key.ble.base.carlog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类: CarLogBean
 * @描述: 车辆日志相关
 */

public class CarLogBean implements Parcelable {
    public String serialNumber;        //序号
    public String operationTime;      //操作日期时间
    public String userId;               //用户ID(标记所播记录来自哪个用户)
    public String keySlotId;           //通道id
    public String messageId;           //消息ID
    public String commandId;           //指令ID
    public String cmdExecuteResult;    //指令执行结果


    public CarLogBean() {
    }

    /**
     * Stores each argument as given, with no trimming or validation.
     */
    public CarLogBean(String serialNumber, String operationTime, String userId, String keySlotId, String messageId, String commandId, String cmdExecuteResult) {
        this.serialNumber = serialNumber;
        this.operationTime = operationTime;
        this.userId = userId;
        this.keySlotId = keySlotId;
        this.messageId = messageId;
        this.commandId = commandId;
        this.cmdExecuteResult = cmdExecuteResult;
    }

    /**
     * Reads are positional, so this order must match writeToParcel field for field; swapping two
     * lines on one side only would put, for example, the user ID into the time field.
     */
    protected CarLogBean(Parcel in) {
        serialNumber = in.readString();
        operationTime = in.readString();
        userId = in.readString();
        keySlotId = in.readString();
        messageId = in.readString();
        commandId = in.readString();
        cmdExecuteResult = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString accepts null, and the matching readString returns null for it.
        dest.writeString(serialNumber);
        dest.writeString(operationTime);
        dest.writeString(userId);
        dest.writeString(keySlotId);
        dest.writeString(messageId);
        dest.writeString(commandId);
        dest.writeString(cmdExecuteResult);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Parcel finds this static field by reflection, so its name and its public static final
     * modifiers must stay as they are.
     */
    public static final Creator<CarLogBean> CREATOR = new Creator<CarLogBean>() {
        @Override
        public CarLogBean createFromParcel(Parcel in) {
            return new CarLogBean(in);
        }

        @Override
        public CarLogBean[] newArray(int size) {
            return new CarLogBean[size];
        }
    };

    @Override
    public String toString() {
        return "CarLogBean{" +
                "serialNumber='" + serialNumber + '\'' +
                ", operationTime='" + operationTime + '\'' +
                ", userId='" + userId + '\'' +
                ", keySlotId='" + keySlotId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", commandId='" + commandId + '\'' +
                ", cmdExecuteResult='" + cmdExecuteResult + '\'' +
                '}';
    }
}
