package com.obnonex.community.manager.data.bo;

/**
 * 发帖图片格：path 为本地路径（或“添加”格的资源 id），上传后得到 ossurl
 */
public class PublishImageCellData {

    public String path;
    private String ossurl;
    private String name;
    private long id;
    private long time;
    private long size;
    private String extension;
    private int mediaType = 1;
    /** 上传中 */
    public boolean uploadProgress;
    /** 上传失败 */
    public boolean uploadState;

    public PublishImageCellData() {
    }

    public PublishImageCellData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOssurl() {
        return ossurl;
    }

    public void setOssurl(String ossurl) {
        this.ossurl = ossurl;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public String getExtension() {
        return extension;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setUploadProgress(boolean uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
}
