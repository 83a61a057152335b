package com.cyderen.sdk.core.net.request.updown;

/**
 * 上传/下载进度。
 */
public interface UpDownListener {
    void onProgress(long current, long total);
}
