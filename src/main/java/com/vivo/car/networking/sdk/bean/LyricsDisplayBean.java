/*
 * Holds a song name and its list of timed lyric lines for sending to the car, and both levels are
 * Parcelable. The outer writeToParcel writes the name and then the list with writeList. The Parcel
 * constructor reads the name, creates an empty ArrayList and fills it with readList, using the
 * nested class's class loader so each element can be rebuilt. Each LrcContentBean writes its text
 * and then its int, and reads them back in the same order.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：歌词传输到车机
 */

public class LyricsDisplayBean implements Parcelable {

    private String musicName;
    /**
     * Null until it is set on a new instance. After unparceling it is never null, because the
     * Parcel constructor creates the list before reading into it.
     */
    private List<LrcContentBean> lrcContent;

    public LyricsDisplayBean() {
    }

    public List<LrcContentBean> getLrcContent() {
        return lrcContent;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setLrcContent(List<LrcContentBean> lrcContent) {
        this.lrcContent = lrcContent;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public String toString() {
        return "LyricsDisplayBean{" +
                "musicName='" + musicName + '\'' +
                ", lrcContent=" + lrcContent +
                '}';
    }

    public static class LrcContentBean implements Parcelable {

        private String text;
        /**
         * Written and read as an int, so the value must fit in 32 bits.
         */
        private int timeLong;

        public LrcContentBean() {
        }

        public String getText() {
            return text;
        }

        public int getTimeLong() {
            return timeLong;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        @Override
        public String toString() {
            return "LrcContentBean{" +
                    "text='" + text + '\'' +
                    ", timeLong=" + timeLong +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeInt(this.timeLong);
        }

        /**
         * Reads text and then timeLong to match writeToParcel. Swapping the order on either side
         * would misalign every later value in the Parcel.
         */
        protected LrcContentBean(Parcel in) {
            this.text = in.readString();
            this.timeLong = in.readInt();
        }

        public static final Parcelable.Creator<LrcContentBean> CREATOR = new Parcelable.Creator<LrcContentBean>() {
            @Override
            public LrcContentBean createFromParcel(Parcel source) {
                return new LrcContentBean(source);
            }

            @Override
            public LrcContentBean[] newArray(int size) {
                return new LrcContentBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.musicName);
        // writeList writes each Parcelable element together with its class name, which is why the
        // reading side needs a class loader that can find LrcContentBean.
        dest.writeList(this.lrcContent);
    }

    protected LyricsDisplayBean(Parcel in) {
        this.musicName = in.readString();
        // The list is created here because readList only appends into an existing list.
        this.lrcContent = new ArrayList<LrcContentBean>();
        // LrcContentBean's class loader lets readList resolve the class name written for each
        // element and rebuild it through that class's CREATOR.
        in.readList(this.lrcContent, LrcContentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LyricsDisplayBean> CREATOR = new Parcelable.Creator<LyricsDisplayBean>() {
        @Override
        public LyricsDisplayBean createFromParcel(Parcel source) {
            return new LyricsDisplayBean(source);
        }

        @Override
        public LyricsDisplayBean[] newArray(int size) {
            return new LyricsDisplayBean[size];
        }
    };
}
