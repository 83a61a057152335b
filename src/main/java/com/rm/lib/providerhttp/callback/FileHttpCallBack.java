package com.rm.lib.providerhttp.callback;

/**
 * 文件下载回调：成功时给出保存路径，onLoading 为 0-100 的进度
 */
public abstract class FileHttpCallBack {

    public abstract void onSuccess(String filePath);

    public abstract void onError(Exception e);

    public void onLoading(int progress) {
    }
}
