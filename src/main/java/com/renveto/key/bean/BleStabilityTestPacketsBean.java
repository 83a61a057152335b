/*
 * Wraps a BleRequestBody with a serial number and a packet count, both kept as zero-padded digit
 * strings, and passes them through Android Parcels. The Parcel constructor, reached through
 * CREATOR, reads the body first, then the serial number, then the count. That matches the order
 * writeToParcel writes them.
 */
package com.renveto.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renveto.key.ble.base.request.BleRequestBody;

public class BleStabilityTestPacketsBean implements Parcelable {
    // 错误数据包
    public BleRequestBody body;
    // 包序列号
    public String serialNumber = "00000000000000000001";
    // 错误包个数
    public String packetCount = "000001";

    public BleStabilityTestPacketsBean() {
    }

    protected BleStabilityTestPacketsBean(Parcel in) {
        // Reads the body with BleRequestBody's class loader so the nested Parcelable can be
        // resolved, and the values read replace the string defaults.
        body = in.readParcelable(BleRequestBody.class.getClassLoader());
        serialNumber = in.readString();
        packetCount = in.readString();
    }

    /**
     * Sets only the body, so serialNumber and packetCount keep their defaults.
     */
    public BleStabilityTestPacketsBean(BleRequestBody body) {
        this.body = body;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(body, flags);
        dest.writeString(serialNumber);
        dest.writeString(packetCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleStabilityTestPacketsBean> CREATOR = new Creator<BleStabilityTestPacketsBean>() {
        @Override
        public BleStabilityTestPacketsBean createFromParcel(Parcel in) {
            return new BleStabilityTestPacketsBean(in);
        }

        @Override
        public BleStabilityTestPacketsBean[] newArray(int size) {
            return new BleStabilityTestPacketsBean[size];
        }
    };


    @Override
    public String toString() {
        return "BleStabilityTestPacketsBean{" +
                "body=" + body +
                ", serialNumber='" + serialNumber + '\'' +
                ", packetCount=" + packetCount +
                '}';
    }
}
