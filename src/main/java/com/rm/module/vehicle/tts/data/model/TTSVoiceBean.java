package com.rm.module.vehicle.tts.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个音色：音色号（也是它的训练任务号）、名称、状态；未提交的任务另有儿童模式与尚未录制的文本（每条带拼音，空格分隔，"$" 表示无拼音）
 */
public class TTSVoiceBean implements Parcelable {
    public String taskId;
    public String name;
    public String status;
    public boolean childMode;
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
        name = in.readString();
        status = in.readString();
        childMode = in.readInt() == 1;
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            audioInfoList.add(new AudioInfoBean(in.readString(), in.readString(), in.readString()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeInt(childMode ? 1 : 0);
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
