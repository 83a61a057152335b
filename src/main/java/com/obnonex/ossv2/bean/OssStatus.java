package com.obnonex.ossv2.bean;

/**
 * 一个文件的上传状态：开始、进度、成功（objectKey 与访问地址）、失败
 */
public class OssStatus {

    public enum Status {
        onStart, onProgress, onSuccess, onError
    }

    public Status status;
    public float progress;
    public String objectKey;
    private String remoteUrl;
    /**
     * 原文件地址，用于把状态对应到调用方的文件
     */
    private String rawFilePath;
    private Object object;

    public OssStatus(Status status, float progress) {
        this.status = status;
        this.progress = progress;
    }

    public void update(Status status, float progress) {
        this.status = status;
        this.progress = progress;
    }

    /**
     * 上传成功
     */
    public void update(String objectKey, String remoteUrl, String rawFilePath) {
        this.status = Status.onSuccess;
        this.progress = 1f;
        this.objectKey = objectKey;
        this.remoteUrl = remoteUrl;
        this.rawFilePath = rawFilePath;
    }

    public Status getStatus() {
        return status;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getResourceUrl() {
        return remoteUrl;
    }

    public String getRawFilePath() {
        return rawFilePath;
    }

    public void setRawFilePath(String rawFilePath) {
        this.rawFilePath = rawFilePath;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isSuccess() {
        return status == Status.onSuccess;
    }

    public boolean isEnd() {
        return status == Status.onSuccess || status == Status.onError;
    }
}
