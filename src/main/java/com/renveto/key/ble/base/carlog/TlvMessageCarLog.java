/*
 * Groups a list of CarLogBean entries with two string header values and passes them through a
 * Parcel. The list goes through writeTypedList and createTypedArrayList, so each entry uses
 * CarLogBean's own parcel methods. Nothing here ties number or length to the size of data.
 */
package com.renveto.key.ble.base.carlog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @类: TlvMessageCarLog
 * @描述: 日志信息
 */

public class TlvMessageCarLog implements Parcelable {
    //日志状态的长度
    public static final int SINGLE_CAR_LOG_LENGTH = 70;

    public String number;
    public String length;
    public List<CarLogBean> data;


    public TlvMessageCarLog() {
    }

    protected TlvMessageCarLog(Parcel in) {
        number = in.readString();
        length = in.readString();
        // A null list written by writeTypedList reads back as null here, not as an empty list.
        data = in.createTypedArrayList(CarLogBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(length);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TlvMessageCarLog> CREATOR = new Creator<TlvMessageCarLog>() {
        @Override
        public TlvMessageCarLog createFromParcel(Parcel in) {
            return new TlvMessageCarLog(in);
        }

        @Override
        public TlvMessageCarLog[] newArray(int size) {
            return new TlvMessageCarLog[size];
        }
    };

    @Override
    public String toString() {
        return "TlvMessageCarLog{" +
                "number='" + number + '\'' +
                ", length='" + length + '\'' +
                ", data=" + data +
                '}';
    }
}
