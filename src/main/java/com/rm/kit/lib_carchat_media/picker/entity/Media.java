package com.rm.kit.lib_carchat_media.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张本地图片或视频：path 为文件路径，size 为字节数
 */
public class Media implements Parcelable {

    public long id;
    public String path;
    public long size;

    public Media(long id, String path) {
        this.id = id;
        this.path = path;
    }

    protected Media(Parcel in) {
        id = in.readLong();
        path = in.readString();
        size = in.readLong();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
