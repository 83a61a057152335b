package com.obnonex.download;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件下载：带 {@link DownloadListener} 的任务回调给调用方，带 tag 的任务以 {@link DownloadEvent} 发到 EventBus
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    private DownloadManager() {
        FileDownloader.setup(Utils.getApp());
    }

    public static DownloadManager getImpl() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载到 path，进度与结果交给 listener
     */
    public int startDownload(String url, String path, final DownloadListener listener) {
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.onProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        listener.onCompleted(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.onPaused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        listener.onError(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * 下载到 path，tag 随任务带回，状态以 DownloadEvent 发出
     */
    public int startDownload(String url, String path, Object tag) {
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setTag(tag)
                .setCallbackProgressTimes(100)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        DownloadEvent event = event(DownloadEvent.PROGRESS, task);
                        event.setProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        DownloadEvent event = event(DownloadEvent.COMPLETE, task);
                        event.setProgress(100);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        EventBus.getDefault().post(event(DownloadEvent.PAUSE, task));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        DownloadEvent event = event(DownloadEvent.ERROR, task);
                        event.setErrorMsg(e == null ? null : e.getMessage());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    private static DownloadEvent event(int state, BaseDownloadTask task) {
        DownloadEvent event = new DownloadEvent(state, task);
        event.setUrl(task.getUrl());
        event.setTaskId(task.getId());
        event.setLocalPath(task.getTargetFilePath());
        return event;
    }

    public void pauseDownload(int taskId) {
        FileDownloader.getImpl().pause(taskId);
    }

    public void pauseAllDownload() {
        FileDownloader.getImpl().pauseAll();
    }
}
