/*
 * Bundles values for a hand-off as a Parcelable, with one constructor per combination of fields.
 * Each constructor sets only its own fields, and the rest stay null or 0. The Parcel constructor
 * reads the eight parcelled fields in exactly the order writeToParcel writes them. bluetoothKey is
 * not among them, so it is null after a round trip.
 */
package com.renveto.key.core.daemon;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.ocs.carlink.BluetoothKey;

public class DaemonExtraBean implements Parcelable {
    public final static String PHONE_TYPE_HUAWEI = "huawei";
    public final static String PHONE_TYPE_XIAOMI = "xiaomi";
    public final static String PHONE_TYPE_OPPO = "oppo";
    public final static String PHONE_TYPE_VIVO = "vivo";


    public String phoneType;
    public int startType;
    public ScanResult scanResult;
    public BluetoothKey bluetoothKey;
    public BluetoothDevice bluetoothDevice;
    public String carUUID;
    public String customJson;

    public int purpose;
    public String blePayload;


    /**
     * Leaves startType and purpose at 0, and bluetoothKey and blePayload null.
     */
    public DaemonExtraBean(String phoneType, BluetoothDevice bluetoothDevice, ScanResult scanResult, String carUUID, String customJson) {
        this.phoneType = phoneType;
        this.bluetoothDevice = bluetoothDevice;

        this.scanResult = scanResult;
        this.carUUID = carUUID;
        this.customJson = customJson;
    }

    /**
     * The only constructor that sets bluetoothKey, which writeToParcel skips, so the key is lost
     * if this bean passes through a Parcel.
     */
    public DaemonExtraBean(String phoneType, ScanResult scanResult, BluetoothKey key) {

        this.phoneType = phoneType;

        this.scanResult = scanResult;
        this.bluetoothKey = key;
    }

    /**
     * Sets no scan result or device; both purpose and blePayload are parcelled.
     */
    public DaemonExtraBean(String phoneType, int purpose, String blePayload) {

        this.phoneType = phoneType;

        this.purpose = purpose;
        this.blePayload = blePayload;
    }

    /**
     * startType is parcelled last, after blePayload.
     */
    public DaemonExtraBean(String phoneType, ScanResult scanResult, int startType) {

        this.phoneType = phoneType;

        this.scanResult = scanResult;
        this.startType = startType;
    }

    /**
     * The order here must match writeToParcel field for field. A new field has to be inserted at
     * the same position in both, or every later read picks up the wrong value.
     */
    protected DaemonExtraBean(Parcel in) {
        phoneType = in.readString();
        bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        carUUID = in.readString();
        customJson = in.readString();
        purpose = in.readInt();
        blePayload = in.readString();
        startType = in.readInt();


    }

    public static final Creator<DaemonExtraBean> CREATOR = new Creator<DaemonExtraBean>() {
        @Override
        public DaemonExtraBean createFromParcel(Parcel in) {
            return new DaemonExtraBean(in);
        }

        @Override
        public DaemonExtraBean[] newArray(int size) {
            return new DaemonExtraBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneType);
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeParcelable(scanResult, flags);
        dest.writeString(carUUID);
        dest.writeString(customJson);
        dest.writeInt(purpose);
        dest.writeString(blePayload);
        dest.writeInt(startType);
    }

    @Override
    public String toString() {
        return "DaemonBean{" +
                "phoneType='" + phoneType + '\'' +
                ", startType=" + startType +
                ", scanResult=" + scanResult +
                ", bluetoothKey=" + bluetoothKey +
                ", bluetoothDevice=" + bluetoothDevice +
                ", carUUID='" + carUUID + '\'' +
                ", customJson='" + customJson + '\'' +
                ", purpose=" + purpose +
                ", blePayload='" + blePayload + '\'' +
                '}';
    }
}
