/*
 * Holds three strings, carId, serviceUuid and mac, and moves them through an Android Parcel so
 * they can be nested in DaemonConfigBean.
 */
package com.renveto.key.core.daemon;

import android.os.Parcel;
import android.os.Parcelable;

public class MIUIConfig implements Parcelable {
    public String carId;
    public String serviceUuid;
    public String mac;


    public MIUIConfig() {
    }

    /**
     * Reads carId, serviceUuid and mac in the same order writeToParcel writes them. A null string
     * that was written stays null.
     */
    protected MIUIConfig(Parcel in) {
        carId = in.readString();
        serviceUuid = in.readString();
        mac = in.readString();
    }

    public static final Creator<MIUIConfig> CREATOR = new Creator<MIUIConfig>() {
        @Override
        public MIUIConfig createFromParcel(Parcel in) {
            return new MIUIConfig(in);
        }

        @Override
        public MIUIConfig[] newArray(int size) {
            return new MIUIConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(serviceUuid);
        dest.writeString(mac);
    }

    @Override
    public String toString() {
        return "MIUIConfig{" +
                "carId='" + carId + '\'' +
                ", serviceUuid='" + serviceUuid + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
