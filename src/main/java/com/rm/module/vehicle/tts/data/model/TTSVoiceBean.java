package com.rm.module.vehicle.tts.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个音色的训练任务：任务号与尚未录制的文本（每条带拼音，空格分隔，"$" 表示无拼音）
 */
public class TTSVoiceBean implements Parcelable {
    public String taskId;
    public List<AudioInfoBean> audioInfoList = new ArrayList<>();

    public static class AudioInfoBean {
        public String id;
        public String text;
        public String pinyin;

        public AudioInfoBean(String id, String text, String pinyin) {
            this.id = id;
            this.text = text;
            this.pinyin = pinyin;
        }
    }

    public TTSVoiceBean() {
    }

    protected TTSVoiceBean(Parcel in) {
        taskId = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            audioInfoList.add(new AudioInfoBean(in.readString(), in.readString(), in.readString()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeInt(audioInfoList.size());
        for (AudioInfoBean bean : audioInfoList) {
            dest.writeString(bean.id);
            dest.writeString(bean.text);
            dest.writeString(bean.pinyin);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TTSVoiceBean> CREATOR = new Creator<TTSVoiceBean>() {
        @Override
        public TTSVoiceBean createFromParcel(Parcel in) {
            return new TTSVoiceBean(in);
        }

        @Override
        public TTSVoiceBean[] newArray(int size) {
            return new TTSVoiceBean[size];
        }
    };
}
