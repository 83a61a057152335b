/*
 * Carries a configuration as a Parcelable: a phone type string, two nested Parcelable config
 * objects and a BluetoothKey. The Parcel constructor reads fields in the same order writeToParcel
 * writes them, so the two must change together. bluetoothKey is neither written nor read, so it is
 * null in any copy rebuilt from a Parcel.
 */
package com.renveto.key.core.daemon;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.ocs.carlink.BluetoothKey;

/**
 * 主要是北向交换的一些配置
 */
public class DaemonConfigBean implements Parcelable {
    public final static String PHONE_TYPE_HUAWEI = "huawei";
    public final static String PHONE_TYPE_XIAOMI = "xiaomi";
    public final static String PHONE_TYPE_OPPO = "oppo";
    public final static String PHONE_TYPE_VIVO = "vivo";
    /**
     * A 128-bit UUID in the Bluetooth base-UUID form; nothing in this class reads it.
     */
    public final static String DEFAULT_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";

    public String phoneType;
    public MIUIConfig miuiConfig;
    public VivoBleConfig vivoBleConfig;
    public BluetoothKey bluetoothKey;


    public DaemonConfigBean() {
    }

    /**
     * readParcelable returns null where null was written, so a missing nested config stays null
     * after the round trip.
     */
    protected DaemonConfigBean(Parcel in) {
        phoneType = in.readString();
        miuiConfig = in.readParcelable(MIUIConfig.class.getClassLoader());
        vivoBleConfig = in.readParcelable(VivoBleConfig.class.getClassLoader());

    }

    public static final Creator<DaemonConfigBean> CREATOR = new Creator<DaemonConfigBean>() {
        @Override
        public DaemonConfigBean createFromParcel(Parcel in) {
            return new DaemonConfigBean(in);
        }

        @Override
        public DaemonConfigBean[] newArray(int size) {
            return new DaemonConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneType);
        dest.writeParcelable(miuiConfig, flags);
        dest.writeParcelable(vivoBleConfig, flags);
    }

    @Override
    public String toString() {
        return "DaemonConfigBean{" +
                "phoneType='" + phoneType + '\'' +
                ", miuiConfig=" + miuiConfig +
                ", vivoBleConfig=" + vivoBleConfig +
                ", bluetoothKey=" + bluetoothKey +
                '}';
    }
}
