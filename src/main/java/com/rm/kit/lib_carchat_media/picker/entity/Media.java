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
    /** 1 图片，3 视频 */
    public int mediaType;
    /** 视频时长（秒） */
    public long duration;

    public String name;
    public String extension;
    /** 修改时间 */
    public long time;

    public Media() {
    }

    public Media(long id, String path) {
        this.id = id;
        this.path = path;
    }

    protected Media(Parcel in) {
        id = in.readLong();
        path = in.readString();
        size = in.readLong();
        mediaType = in.readInt();
        duration = in.readLong();
        name = in.readString();
        extension = in.readString();
        time = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 同一路径即同一媒体：预览页按路径找初始页、判断是否已选
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Media && path != null && path.equals(((Media) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(mediaType);
        dest.writeLong(duration);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeLong(time);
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
