/*
 * Holds one audio stream description (sample rate, channel configuration, sample format and a
 * stream type from the ECP_AUDIO_TYPE_* constants) and carries it between processes as a Parcel or
 * as a JSON string. Setters return the same instance so calls can be chained, as
 * createOutAudioConfig does. writeToParcel and the Parcel-reading constructor must keep the same
 * field order, and equals and hashCode cover the same four fields.
 */
package com.vivo.car.networking.sdk.bean;

import android.media.AudioRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.Objects;

public class AudioConfig implements Parcelable {
    public static final int ECP_AUDIO_TYPE_DEFAULT = 0;
    public static final int ECP_AUDIO_TYPE_TTS = 1;
    public static final int ECP_AUDIO_TYPE_TELEPHONE = 2;
    public static final int ECP_AUDIO_TYPE_DEDICATED_TTS = 3;
    private int sampleRateInHz;
    private int channelConfig;
    private int audioFormat;
    private int audioType;
    public static final String TAG = "AudioConfig";

    public static final Parcelable.Creator<AudioConfig> CREATOR = new Parcelable.Creator<AudioConfig>() {
        @Override
        public AudioConfig createFromParcel(Parcel source) {
            return new AudioConfig(source);
        }

        @Override
        public AudioConfig[] newArray(int size) {
            return new AudioConfig[size];
        }
    };

    public AudioConfig() {
        this.sampleRateInHz = 44100;
        this.channelConfig = 12;
        this.audioFormat = 2;
        this.audioType = ECP_AUDIO_TYPE_DEFAULT;
    }

    /**
     * The default values are assigned first and then replaced by the arguments, so the result
     * holds exactly the four values passed in, with no range checks.
     */
    public AudioConfig(int sampleRateInHz, int channelConfig, int audioFormat, int audioType) {
        this.sampleRateInHz = 44100;
        this.channelConfig = 12;
        this.audioFormat = 2;
        this.audioType = ECP_AUDIO_TYPE_DEFAULT;
        this.sampleRateInHz = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.audioType = audioType;
    }

    public int getSampleRateInHz() {
        return this.sampleRateInHz;
    }

    public AudioConfig setSampleRateInHz(int sampleRateInHz) {
        this.sampleRateInHz = sampleRateInHz;
        return this;
    }

    public int getChannelConfig() {
        return this.channelConfig;
    }

    public AudioConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getAudioFormat() {
        return this.audioFormat;
    }

    public AudioConfig setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    /**
     * Asks the platform AudioRecord for the smallest capture buffer for this rate, channel
     * configuration and format. The platform returns a negative error value instead of a size when
     * it rejects the combination, so check the result before allocating.
     */
    public int getMinBufferSize() {
        return AudioRecord.getMinBufferSize(this.getSampleRateInHz(), this.getChannelConfig(), this.getAudioFormat());
    }

    /**
     * A freshly created Gson is never null, so the instanceof test is always true and the
     * instrumentation wrapper branch runs. Any failure, such as malformed JSON, is caught and
     * returned as null, so callers must null-check.
     */
    public static AudioConfig fromJson(String jsonStr) {
        try {
            Gson gson = new Gson();
            return (AudioConfig) (!(gson instanceof Gson) ? gson.fromJson(jsonStr, AudioConfig.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, jsonStr, AudioConfig.class));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Takes the same wrapper path as fromJson. Gson skips static fields by default, so only the
     * four instance fields are written, and exceptions here are not caught.
     */
    public String toJson() {
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson((Gson) gson, this);
    }

    public int getAudioType() {
        return this.audioType;
    }

    public AudioConfig setAudioType(int audioType) {
        this.audioType = audioType;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four ints in declaration order, and AudioConfig(Parcel) reads them back in that
     * order. Adding or reordering a field needs the same change in both places, or every later
     * value lands in the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sampleRateInHz);
        dest.writeInt(this.channelConfig);
        dest.writeInt(this.audioFormat);
        dest.writeInt(this.audioType);
    }

    protected AudioConfig(Parcel in) {
        this.sampleRateInHz = 44100;
        this.channelConfig = 12;
        this.audioFormat = 2;
        this.audioType = ECP_AUDIO_TYPE_DEFAULT;
        this.sampleRateInHz = in.readInt();
        this.channelConfig = in.readInt();
        this.audioFormat = in.readInt();
        this.audioType = in.readInt();
    }

    public String toString() {
        return "AudioConfig{, sampleRateInHz=" + this.sampleRateInHz + ", channelConfig=" + this.channelConfig + ", audioFormat=" + this.audioFormat + ", audioType=" + this.audioType + "}";
    }

    /**
     * Equal only when all four fields match; hashCode hashes the same four fields, so equal
     * configs share a hash.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof AudioConfig)) {
            return false;
        } else {
            AudioConfig that = (AudioConfig) o;
            return this.sampleRateInHz == that.sampleRateInHz && this.channelConfig == that.channelConfig && this.audioFormat == that.audioFormat && this.audioType == that.audioType;
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.sampleRateInHz, this.channelConfig, this.audioFormat, this.audioType});
    }

    /**
     * Starts from the defaults and replaces the channel configuration with 4, the format with 2
     * and the rate with 16000 Hz, leaving audioType at ECP_AUDIO_TYPE_DEFAULT.
     */
    public static AudioConfig createOutAudioConfig() {
        AudioConfig audioConfig = new AudioConfig();
        audioConfig.setChannelConfig(4).setAudioFormat(2).setSampleRateInHz(16000);
        return audioConfig;
    }
}
