package com.obnonex.lib.picker.bean;

import java.io.Serializable;

/**
 * 一张图片：本地路径与上传后得到的文件 id；同一路径视为同一张图片
 */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    /**
     * 上传后服务端返回的文件 id，"-1" 表示上传失败
     */
    private String uploadId;
    /**
     * 上传后的远程地址
     */
    public String photoUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem item = (ImageItem) o;
        return path != null && path.equalsIgnoreCase(item.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
