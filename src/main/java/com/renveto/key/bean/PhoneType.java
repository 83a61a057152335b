/*
 * Describes a phone's access type with a bind result, a wallet flag and a MAC address, and carries
 * them across Android Parcels. Fields go out as type, result, isOpenWallet, then macAddress, and
 * the Parcel constructor reads them back in that order.
 */
package com.renveto.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhoneType implements Parcelable {
    /**
     * With source retention, this annotation is dropped at compile time and never reaches class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {}

    /**
     * A new PhoneType has type 0, which matches none of these constants until a caller assigns
     * one.
     */
    public static final int OTHER = 3;
    public static final int ICCE = 1;
    public static final int CCC = 2;

    // 手机 接入类型
    public int type;
    // 绑定 结果
    public boolean result;
    // 打开 钱包
    public boolean isOpenWallet;
    // 手机 MAC 地址
    public String macAddress;

    public PhoneType() {
    }

    protected PhoneType(Parcel in) {
        type = in.readInt();
        // Each boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        result = in.readByte() != 0;
        isOpenWallet = in.readByte() != 0;
        macAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (result ? 1 : 0));
        dest.writeByte((byte) (isOpenWallet ? 1 : 0));
        dest.writeString(macAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneType> CREATOR = new Creator<PhoneType>() {
        @Override
        public PhoneType createFromParcel(Parcel in) {
            return new PhoneType(in);
        }

        @Override
        public PhoneType[] newArray(int size) {
            return new PhoneType[size];
        }
    };

    @Override
    public String toString() {
        return "PhoneType{" +
                "type=" + type +
                ", result=" + result +
                ", isOpenWallet=" + isOpenWallet +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }
}
