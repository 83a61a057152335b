/*
 * Carries six int counters across Android Parcels: phone and car request and response counts,
 * connection attempts and successful connections. writeToParcel writes the counters in a fixed
 * order, and CREATOR rebuilds an object through the Parcel constructor, which reads them back in
 * that same order. A field that is added or moved must change both lists together.
 */
package com.renveto.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BleStabilityBean implements Parcelable {

    public int phoneRequestCount;
    public int phoneResponseCount;
    public int carRequestCount;
    public int carResponseCount;
    public int connectCount;
    public int connectedCount;

    /**
     * Every counter starts at zero until a caller sets it.
     */
    public BleStabilityBean() {
        super();
    }

    /**
     * Reads six ints by position, so a swap here would silently put, for example, the car counts
     * into the phone fields.
     */
    protected BleStabilityBean(Parcel in) {
        super();
        phoneRequestCount = in.readInt();
        phoneResponseCount = in.readInt();
        carRequestCount = in.readInt();
        carResponseCount = in.readInt();
        connectCount = in.readInt();
        connectedCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(phoneRequestCount);
        dest.writeInt(phoneResponseCount);
        dest.writeInt(carRequestCount);
        dest.writeInt(carResponseCount);
        dest.writeInt(connectCount);
        dest.writeInt(connectedCount);
    }

    @Override
    public int describeContents() {
        // Returns zero because only plain ints are written and no file descriptors.
        return 0;
    }

    public static final Creator<BleStabilityBean> CREATOR = new Creator<BleStabilityBean>() {
        @Override
        public BleStabilityBean createFromParcel(Parcel in) {
            return new BleStabilityBean(in);
        }

        @Override
        public BleStabilityBean[] newArray(int size) {
            return new BleStabilityBean[size];
        }
    };

    @Override
    public String toString() {
        return "BleStabilityBean{" +
                "phoneRequestCount=" + phoneRequestCount +
                ", phoneResponseCount=" + phoneResponseCount +
                ", carRequestCount=" + carRequestCount +
                ", carResponseCount=" + carResponseCount +
                ", connectCount=" + connectCount +
                ", connectedCount=" + connectedCount +
                '}';
    }
}
