/*
 * Describes a car display and what it can do: size, density, the Surface to draw into, mic,
 * speaker and focus support, transport types, identity strings, supported playback and recording
 * AudioConfig lists, and voice and launcher options. It is carried across processes as a
 * Parcelable. Most setters return the instance for chaining, but the last five
 * (setSupportUsbPhoneCall onward) return void. Both public constructors start with focus support
 * off and empty audio lists, and the other fields keep Java defaults until set. writeToParcel and
 * CarConfig(Parcel) must handle fields in exactly the same order.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import java.util.ArrayList;

public class CarConfig implements Parcelable {
    /**
     * Values meant for screenType; a fresh screenType is 0, which matches neither constant until
     * it is set.
     */
    public static final int SCREEN_LANDSCAPE = 1;
    public static final int SCREEN_PORTRAIT = 2;
    /**
     * Values meant for transportType and supportTransportType, both of which start at 0 when built
     * through a public constructor.
     */
    public static final int TRANSPORT_BY_USB = 1;
    public static final int TRANSPORT_BY_CAR_HOTPORT = 2;
    public static final int TRANSPORT_BY_PHONE_HORTPORT = 3;
    public static final int TRANSPORT_BY_WLAN_DIRECT = 4;
    /**
     * Fields are package-private, so classes in this package can read or change them without the
     * getters.
     */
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
    public static int VOICE_USE_PHONE_MIC;
    /**
     * These voice mode values are public, static and not final. VOICE_USE_PHONE_MIC is left at its
     * default of 0, the same value a fresh voiceMode holds.
     */
    public static int VOICE_USE_CAR_MIC_STREAM = 1;
    public static int VOICE_USE_CAR_ASR = 2;
    boolean isCarBleHeadsetFirst;
    int launcherMode;
    boolean supportBackToCar;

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
     * Only size, density and Surface are taken here. Every flag is false, every other int option
     * is 0, and carUUID and screenName are null until set.
     */
    public CarConfig(int width, int height, int density, Surface surface) {
        this.supportFocuseState = false;
        this.supportPlayConfigs = new ArrayList();
        this.supportRecordConfigs = new ArrayList();

        this.width = width;
        this.height = height;
        this.density = density;
        this.surface = surface;
    }

    /**
     * Same as the four-argument constructor but also sets the focus-state flag; the false written
     * first is overwritten by the argument.
     */
    public CarConfig(int width, int height, int density, boolean supportFocuseState, Surface surface) {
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
        return this.width;
    }

    public CarConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return this.height;
    }

    public CarConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getDensity() {
        return this.density;
    }

    public CarConfig setDensity(int density) {
        this.density = density;
        return this;
    }

    public Surface getSurface() {
        return this.surface;
    }

    public CarConfig setSurface(Surface surface) {
        this.surface = surface;
        return this;
    }

    public boolean getSupportFocuseState() {
        return this.supportFocuseState;
    }

    public CarConfig setSupportFocuseState(boolean supportFocuseState) {
        this.supportFocuseState = supportFocuseState;
        return this;
    }

    public boolean isSupportMic() {
        return this.supportMic;
    }

    public CarConfig setSupportMic(boolean supportMic) {
        this.supportMic = supportMic;
        return this;
    }

    public boolean isSupportHorn() {
        return this.supportHorn;
    }

    public CarConfig setSupportHorn(boolean supportHorn) {
        this.supportHorn = supportHorn;
        return this;
    }

    public int getScreenType() {
        return this.screenType;
    }

    public CarConfig setScreenType(int screenType) {
        this.screenType = screenType;
        return this;
    }

    public int getSupportTransportType() {
        return this.supportTransportType;
    }

    public CarConfig setSupportTransportType(int supportTransportType) {
        this.supportTransportType = supportTransportType;
        return this;
    }

    public int getTransportType() {
        return this.transportType;
    }

    public CarConfig setTransportType(int transportType) {
        this.transportType = transportType;
        return this;
    }

    public String getCarUUID() {
        return this.carUUID;
    }

    public CarConfig setCarUUID(String carUUID) {
        this.carUUID = carUUID;
        return this;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public CarConfig setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this config. The setter
     * likewise keeps the caller's list by reference.
     */
    public ArrayList<AudioConfig> getSupportPlayConfigs() {
        return this.supportPlayConfigs;
    }

    public CarConfig setSupportPlayConfigs(ArrayList<AudioConfig> supportPlayConfigs) {
        this.supportPlayConfigs = supportPlayConfigs;
        return this;
    }

    public ArrayList<AudioConfig> getSupportRecordConfigs() {
        return this.supportRecordConfigs;
    }

    public CarConfig setSupportRecordConfigs(ArrayList<AudioConfig> supportRecordConfigs) {
        this.supportRecordConfigs = supportRecordConfigs;
        return this;
    }

    public boolean isSupportUsbPhoneCall() {
        return this.supportUsbPhoneCall;
    }

    /**
     * This and the following setters return void, so they cannot appear inside a chain of the
     * builder-style calls above.
     */
    public void setSupportUsbPhoneCall(boolean supportUsbPhoneCall) {
        this.supportUsbPhoneCall = supportUsbPhoneCall;
    }

    public int getVoiceMode() {
        return this.voiceMode;
    }

    public void setVoiceMode(int voiceMode) {
        this.voiceMode = voiceMode;
    }

    public boolean isCarBleHeadsetFirst() {
        return this.isCarBleHeadsetFirst;
    }

    public void setCarBleHeadsetFirst(boolean carBleHeadsetFirst) {
        this.isCarBleHeadsetFirst = carBleHeadsetFirst;
    }

    public int getLauncherMode() {
        return this.launcherMode;
    }

    public void setLauncherMode(int launcherMode) {
        this.launcherMode = launcherMode;
    }

    public boolean isSupportBackToCar() {
        return this.supportBackToCar;
    }

    public void setSupportBackToCar(boolean supportBackToCar) {
        this.supportBackToCar = supportBackToCar;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format. supportFocuseState goes out after the two audio lists
     * instead of beside the other capability flags, and the reading constructor follows the same
     * sequence. Each boolean is one byte, 1 or 0. writeParcelable and writeString accept null, so
     * a missing Surface, carUUID or screenName arrives as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.density);
        dest.writeParcelable(this.surface, flags);
        dest.writeByte(this.supportMic ? (byte) 1 : 0);
        dest.writeByte(this.supportHorn ? (byte) 1 : 0);
        dest.writeInt(this.screenType);
        dest.writeInt(this.supportTransportType);
        dest.writeInt(this.transportType);
        dest.writeString(this.carUUID);
        dest.writeString(this.screenName);
        // Each AudioConfig is flattened through its own writeToParcel. A null list is written as a
        // null marker and is read back as null, not as an empty list.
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
     * Fills fields in exactly the order writeToParcel wrote them; one read out of place shifts
     * every later value into the wrong field.
     */
    protected CarConfig(Parcel in) {
        boolean defaultFlag = false;
        this.supportFocuseState = false;
        // These empty lists are replaced by the two createTypedArrayList calls below, which
        // rebuild each element through AudioConfig.CREATOR.
        this.supportPlayConfigs = new ArrayList();
        this.supportRecordConfigs = new ArrayList();
        this.width = in.readInt();
        this.height = in.readInt();
        this.density = in.readInt();
        // Surface's class loader is passed so the receiving side can recreate the Surface object.
        this.surface = (Surface) in.readParcelable(Surface.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 or 0 bytes written.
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
        // Last value in the stream: a nonzero byte gives true, otherwise defaultFlag, which is
        // false.
        this.supportBackToCar = in.readByte() != 0 ? true : defaultFlag;
    }

    /**
     * Audio lists print through AudioConfig.toString and the Surface through its own toString.
     * carUUID and screenName are wrapped in single quotes, so a null prints as 'null'.
     */
    public String toString() {
        return "CarConfig{width=" + this.width + ", height=" + this.height + ", density=" + this.density + ", surface=" + this.surface + ", supportFocusState=" + this.supportFocuseState + ", supportMic=" + this.supportMic + ", supportHorn=" + this.supportHorn + ", screenType=" + this.screenType + ", supportTransportType=" + this.supportTransportType + ", transportType=" + this.transportType + ", carUUID='" + this.carUUID + '\'' + ", screenName='" + this.screenName + '\'' + ", supportPlayConfigs=" + this.supportPlayConfigs + ", supportRecordConfigs=" + this.supportRecordConfigs + ", supportUsbPhoneCall=" + this.supportUsbPhoneCall + ", voiceMode=" + this.voiceMode + ", isCarBleHeadsetFirst=" + this.isCarBleHeadsetFirst + ", launcherMode=" + this.launcherMode + ", supportBackToCar=" + this.supportBackToCar + '}';
    }
}
