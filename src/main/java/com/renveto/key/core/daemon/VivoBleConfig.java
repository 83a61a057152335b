package com.renveto.key.core.daemon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * vivo 蓝牙拉活配置：车辆 ID、广播服务 UUID、车端 MAC（即交给 vivo 的 BleConfig）
 */
public class VivoBleConfig extends com.vivo.car.networking.sdk.nearby.api.ble.BleConfig implements Parcelable {

    public VivoBleConfig() {
    }

    protected VivoBleConfig(Parcel in) {
        carId = in.readString();
        serviceUuid = in.readString();
        mac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(serviceUuid);
        dest.writeString(mac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VivoBleConfig> CREATOR = new Creator<VivoBleConfig>() {
        @Override
        public VivoBleConfig createFromParcel(Parcel in) {
            return new VivoBleConfig(in);
        }

        @Override
        public VivoBleConfig[] newArray(int size) {
            return new VivoBleConfig[size];
        }
    };
}
