/*
 * Carries one car connection's type, IP address, Wi-Fi MAC and peer-to-peer device address as a
 * Parcelable, so it can pass between processes in a Parcel. writeToParcel writes the int and then
 * the three strings in a fixed order, and CREATOR reads them back in that same order into a new
 * instance. Any new field must be added at the same position on both sides, or every later value
 * is read misaligned.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarConnInfo implements Parcelable {
    /**
     * The fields are package-private, so CREATOR fills them directly without going through the
     * setters.
     */
    int type;
    String ip;
    String wifiMac;
    String p2pDeviceAddr;

    public String getIp() {
        return ip;
    }

    public String getP2pDeviceAddr() {
        return p2pDeviceAddr;
    }

    public int getType() {
        return type;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setP2pDeviceAddr(String p2pDeviceAddr) {
        this.p2pDeviceAddr = p2pDeviceAddr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    @Override
    public String toString() {
        return "CarConnInfo{" +
                "type=" + type +
                ", ip='" + ip + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", p2pDeviceAddr='" + p2pDeviceAddr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(ip);
        dest.writeString(wifiMac);
        dest.writeString(p2pDeviceAddr);
    }

    public static final Parcelable.Creator<CarConnInfo> CREATOR = new Parcelable.Creator<CarConnInfo>() {
        @Override
        public CarConnInfo createFromParcel(Parcel source) {
            // Uses the default constructor and then assigns each field in write order: type, ip,
            // wifiMac, p2pDeviceAddr.
            CarConnInfo c = new CarConnInfo();
            c.type = source.readInt();
            c.ip = source.readString();
            c.wifiMac = source.readString();
            c.p2pDeviceAddr = source.readString();
            return c;
        }

        @Override
        public CarConnInfo[] newArray(int size) {
            return new CarConnInfo[size];
        }
    };
}
