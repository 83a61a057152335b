package com.obnonex.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * @Description 下载回调事件
 */
public class DownloadEvent {
    /**
     * 下载中
     */
    public static final int PROGRESS = 0;

    /**
     * 下载成功
     */
    public static final int COMPLETE = 1;

    /**
     * 下载失败
     */
    public static final int ERROR = 2;

    /**
     * 下载暂停
     */
    public static final int PAUSE = 3;

    /**
     * 状态
     */
    private int state;

    /**
     * 原始链接
     */
    private String url;

    /**
     * 下载id
     */
    private int taskId;

    /**
     * 下载的文件路径
     */
    private String localPath;

    /**
     * 下载失败的信息
     */
    private String errorMsg;

    /**
     * 下载失败的错误码
     */
    private int errorCode;

    /**
     * Not set by the constructor, so it reads 0 until setProgress is called.
     */
    private int progress;
    /**
     * Holds the task passed to the constructor; setTask can replace it later.
     */
    private BaseDownloadTask task;

    /**
     * Gets task.
     *
     * @return the task
     */
    public BaseDownloadTask getTask() {
        return task;
    }

    /**
     * Sets task.
     *
     * @param task the task
     */
    public void setTask(BaseDownloadTask task) {
        this.task = task;
    }

    /**
     * Instantiates a new Download event.
     *
     * @param state the state
     * @param task  the task
     */
    public DownloadEvent(int state, BaseDownloadTask task) {
        // Only state and task are set here. url, localPath and errorMsg stay null, and taskId,
        // errorCode and progress stay 0, until their setters run.
        this.state = state;
        this.task = task;
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * Sets state.
     *
     * @param state the state
     */
    public void setState(int state) {
        // No check is made that the value is one of PROGRESS, COMPLETE, ERROR or PAUSE.
        this.state = state;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gets task id.
     *
     * @return the task id
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Sets task id.
     *
     * @param taskId the task id
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Gets local path.
     *
     * @return the local path
     */
    public String getLocalPath() {
        return localPath;
    }

    /**
     * Sets local path.
     *
     * @param localPath the local path
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Gets error msg.
     *
     * @return the error msg
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets error msg.
     *
     * @param errorMsg the error msg
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Gets error code.
     *
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets error code.
     *
     * @param errorCode the error code
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Gets progress.
     *
     * @return the progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets progress.
     *
     * @param progress the progress
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        // Fields that are still null print as the text null. taskId is quoted even though it is an
        // int, so an unset id shows as '0'.
        return "DownloadEvent{" +
                "state=" + state +
                ", url='" + url + '\'' +
                ", taskId='" + taskId + '\'' +
                ", localPath='" + localPath + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                ", progress=" + progress +
                '}';
    }
}
