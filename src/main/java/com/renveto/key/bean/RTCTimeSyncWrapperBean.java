/*
 * Pairs a rnd string with an encrypted time string and carries both across Android Parcels. The
 * values are only stored and passed along, not checked or decrypted here.
 */
package com.renveto.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RTCTimeSyncWrapperBean implements Parcelable {
    public String rnd;
    public String encryptedTime;

    /**
     * Because this is the only public constructor, callers must supply both strings, and there is
     * no empty constructor.
     */
    public RTCTimeSyncWrapperBean(String rnd, String encryptedTime) {
        this.rnd = rnd;
        this.encryptedTime = encryptedTime;
    }

    /**
     * Reads rnd before encryptedTime, which is the order writeToParcel writes them.
     */
    protected RTCTimeSyncWrapperBean(Parcel in) {
        rnd = in.readString();
        encryptedTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rnd);
        dest.writeString(encryptedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RTCTimeSyncWrapperBean> CREATOR = new Creator<RTCTimeSyncWrapperBean>() {
        @Override
        public RTCTimeSyncWrapperBean createFromParcel(Parcel in) {
            return new RTCTimeSyncWrapperBean(in);
        }

        @Override
        public RTCTimeSyncWrapperBean[] newArray(int size) {
            return new RTCTimeSyncWrapperBean[size];
        }
    };

    @Override
    public String toString() {
        return "RTCTimeSyncWrapperBean{" +
                "rnd='" + rnd + '\'' +
                ", encryptedTime='" + encryptedTime + '\'' +
                '}';
    }
}
