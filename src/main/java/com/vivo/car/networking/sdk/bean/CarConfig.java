package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper3;

/**
 * Parcelable describing a car head unit's display size, audio capabilities and transport choice.
 * It can hold a Surface, so passing it through a Parcel also passes the Surface.
 */
public class CarConfig implements Parcelable {
    /**
     * Values for screenType. The default screenType of 0 matches neither of them.
     */
    public static final int SCREEN_LANDSCAPE = 1;
    public static final int SCREEN_PORTRAIT = 2;
    /**
     * Values for transportType. Nothing here checks transportType or supportTransportType against
     * them.
     */
    public static final int TRANSPORT_BY_USB = 1;
    public static final int TRANSPORT_BY_CAR_HOTPORT = 2;
    public static final int TRANSPORT_BY_PHONE_HORTPORT = 3;
    public static final int TRANSPORT_BY_WLAN_DIRECT = 4;
    int width;
    int height;
    int density;
    Surface surface;
    boolean supportFocuseState;
    boolean supportMic;
    boolean supportHorn;
    int screenType;
    int supportTransportType;
    int transportType;
    String carUUID;
    String screenName;
    ArrayList<AudioConfig> supportPlayConfigs;
    ArrayList<AudioConfig> supportRecordConfigs;
    boolean supportUsbPhoneCall;
    int voiceMode;
    /**
     * VOICE_USE_PHONE_MIC has no initialiser and takes the int default 0, so the voice modes are
     * 0, 1 and 2. A new CarConfig has voiceMode 0, which is phone mic.
     */
    public static int VOICE_USE_PHONE_MIC;
    public static int VOICE_USE_CAR_MIC_STREAM = 1;
    public static int VOICE_USE_CAR_ASR = 2;
    boolean isCarBleHeadsetFirst;
    int launcherMode;
    boolean supportBackToCar;

    static {
        if (0 != 0) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public static final Parcelable.Creator<CarConfig> CREATOR = new Parcelable.Creator<CarConfig>() {
        @Override
        public CarConfig createFromParcel(Parcel source) {
            return new CarConfig(source);
        }

        @Override
        public CarConfig[] newArray(int size) {
            return new CarConfig[size];
        }
    };

    /**
     * Both play and record lists start empty rather than null. Every field not passed in keeps its
     * Java default of false, 0 or null.
     */
    public CarConfig(int width, int height, int density, Surface surface) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.supportFocuseState = false;
        this.supportPlayConfigs = new ArrayList();
        this.supportRecordConfigs = new ArrayList();

        this.width = width;
        this.height = height;
        this.density = density;
        this.surface = surface;
    }

    /**
     * Same as the four-argument constructor, but it also sets supportFocuseState.
     */
    public CarConfig(int width, int height, int density, boolean supportFocuseState, Surface surface) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.supportFocuseState = false;
        this.supportPlayConfigs = new ArrayList();
        this.supportRecordConfigs = new ArrayList();
        this.width = width;
        this.height = height;
        this.density = density;
        this.supportFocuseState = supportFocuseState;
        this.surface = surface;
    }

    public int getWidth() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.width;
    }

    public CarConfig setWidth(int width) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.width = width;
        return this;
    }

    public int getHeight() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.height;
    }

    public CarConfig setHeight(int height) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.height = height;
        return this;
    }

    public int getDensity() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.density;
    }

    public CarConfig setDensity(int density) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.density = density;
        return this;
    }

    public Surface getSurface() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.surface;
    }

    public CarConfig setSurface(Surface surface) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.surface = surface;
        return this;
    }

    public boolean getSupportFocuseState() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportFocuseState;
    }

    public CarConfig setSupportFocuseState(boolean supportFocuseState) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportFocuseState = supportFocuseState;
        return this;
    }

    public boolean isSupportMic() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportMic;
    }

    public CarConfig setSupportMic(boolean supportMic) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportMic = supportMic;
        return this;
    }

    public boolean isSupportHorn() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportHorn;
    }

    public CarConfig setSupportHorn(boolean supportHorn) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportHorn = supportHorn;
        return this;
    }

    public int getScreenType() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.screenType;
    }

    public CarConfig setScreenType(int screenType) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.screenType = screenType;
        return this;
    }

    public int getSupportTransportType() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportTransportType;
    }

    public CarConfig setSupportTransportType(int supportTransportType) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportTransportType = supportTransportType;
        return this;
    }

    public int getTransportType() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.transportType;
    }

    public CarConfig setTransportType(int transportType) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.transportType = transportType;
        return this;
    }

    public String getCarUUID() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.carUUID;
    }

    public CarConfig setCarUUID(String carUUID) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.carUUID = carUUID;
        return this;
    }

    public String getScreenName() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.screenName;
    }

    public CarConfig setScreenName(String screenName) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.screenName = screenName;
        return this;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this config and what
     * writeToParcel sends. The result can be null after setSupportPlayConfigs(null) or after
     * reading a parcel that held a null list.
     */
    public ArrayList<AudioConfig> getSupportPlayConfigs() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportPlayConfigs;
    }

    /**
     * Accepts null. writeTypedList then writes a null marker, and the receiving side gets null
     * rather than an empty list.
     */
    public CarConfig setSupportPlayConfigs(ArrayList<AudioConfig> supportPlayConfigs) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportPlayConfigs = supportPlayConfigs;
        return this;
    }

    public ArrayList<AudioConfig> getSupportRecordConfigs() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportRecordConfigs;
    }

    public CarConfig setSupportRecordConfigs(ArrayList<AudioConfig> supportRecordConfigs) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportRecordConfigs = supportRecordConfigs;
        return this;
    }

    public boolean isSupportUsbPhoneCall() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportUsbPhoneCall;
    }

    /**
     * This setter and the ones after it return void, unlike the setters above, so they end a call
     * chain.
     */
    public void setSupportUsbPhoneCall(boolean supportUsbPhoneCall) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportUsbPhoneCall = supportUsbPhoneCall;
    }

    public int getVoiceMode() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.voiceMode;
    }

    public void setVoiceMode(int voiceMode) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.voiceMode = voiceMode;
    }

    public boolean isCarBleHeadsetFirst() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.isCarBleHeadsetFirst;
    }

    public void setCarBleHeadsetFirst(boolean carBleHeadsetFirst) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.isCarBleHeadsetFirst = carBleHeadsetFirst;
    }

    public int getLauncherMode() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.launcherMode;
    }

    public void setLauncherMode(int launcherMode) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.launcherMode = launcherMode;
    }

    public boolean isSupportBackToCar() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.supportBackToCar;
    }

    public void setSupportBackToCar(boolean supportBackToCar) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        this.supportBackToCar = supportBackToCar;
    }

    public int describeContents() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return 0;
    }

    /**
     * The field order here is the wire format and must match CarConfig(Parcel) read for read. It
     * is not declaration order: supportFocuseState comes after the two lists. A mismatch shifts
     * every later read and silently corrupts the remaining fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.density);
        // The Surface is written as a Parcelable with its class name, so the reader needs a class
        // loader that can load Surface. A null surface is written as a null marker and reads back
        // as null.
        dest.writeParcelable(this.surface, flags);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.supportMic ? (byte) 1 : 0);
        dest.writeByte(this.supportHorn ? (byte) 1 : 0);
        dest.writeInt(this.screenType);
        dest.writeInt(this.supportTransportType);
        dest.writeInt(this.transportType);
        dest.writeString(this.carUUID);
        dest.writeString(this.screenName);
        // writeTypedList writes the element count (or -1 for a null list) followed by each
        // AudioConfig's four ints. createTypedArrayList reads them back with AudioConfig.CREATOR.
        dest.writeTypedList(this.supportPlayConfigs);
        dest.writeTypedList(this.supportRecordConfigs);
        dest.writeByte(this.supportFocuseState ? (byte) 1 : 0);
        dest.writeByte(this.supportUsbPhoneCall ? (byte) 1 : 0);
        dest.writeInt(this.voiceMode);
        dest.writeByte(this.isCarBleHeadsetFirst ? (byte) 1 : 0);
        dest.writeInt(this.launcherMode);
        dest.writeByte(this.supportBackToCar ? (byte) 1 : 0);
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel used.
     */
    protected CarConfig(Parcel in) {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean defaultFlag = false;
        this.supportFocuseState = false;
        // These empty lists are replaced by the parcel reads below, which give null when the
        // sender's list was null.
        this.supportPlayConfigs = new ArrayList();
        this.supportRecordConfigs = new ArrayList();
        this.width = in.readInt();
        this.height = in.readInt();
        this.density = in.readInt();
        this.surface = (Surface) in.readParcelable(Surface.class.getClassLoader());
        // Any non-zero byte reads as true.
        this.supportMic = in.readByte() != 0;
        this.supportHorn = in.readByte() != 0;
        this.screenType = in.readInt();
        this.supportTransportType = in.readInt();
        this.transportType = in.readInt();
        this.carUUID = in.readString();
        this.screenName = in.readString();
        this.supportPlayConfigs = in.createTypedArrayList(AudioConfig.CREATOR);
        this.supportRecordConfigs = in.createTypedArrayList(AudioConfig.CREATOR);
        this.supportFocuseState = in.readByte() != 0;
        this.supportUsbPhoneCall = in.readByte() != 0;
        this.voiceMode = in.readInt();
        this.isCarBleHeadsetFirst = in.readByte() != 0;
        this.launcherMode = in.readInt();
        // This is the last field in the parcel, and new fields must be appended after it on both
        // sides.
        this.supportBackToCar = in.readByte() != 0 ? true : defaultFlag;
    }

    /**
     * Each AudioConfig in the lists prints through its own toString. The label reads
     * supportFocusState, while the field is supportFocuseState.
     */
    public String toString() {
        if (this == null) {
            NullCheckHelper3.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "CarConfig{width=" + this.width + ", height=" + this.height + ", density=" + this.density + ", surface=" + this.surface + ", supportFocusState=" + this.supportFocuseState + ", supportMic=" + this.supportMic + ", supportHorn=" + this.supportHorn + ", screenType=" + this.screenType + ", supportTransportType=" + this.supportTransportType + ", transportType=" + this.transportType + ", carUUID='" + this.carUUID + '\'' + ", screenName='" + this.screenName + '\'' + ", supportPlayConfigs=" + this.supportPlayConfigs + ", supportRecordConfigs=" + this.supportRecordConfigs + ", supportUsbPhoneCall=" + this.supportUsbPhoneCall + ", voiceMode=" + this.voiceMode + ", isCarBleHeadsetFirst=" + this.isCarBleHeadsetFirst + ", launcherMode=" + this.launcherMode + ", supportBackToCar=" + this.supportBackToCar + '}';
    }
}
