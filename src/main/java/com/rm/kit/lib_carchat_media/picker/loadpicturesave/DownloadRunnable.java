/*
 * Hands the image at a URL to the system DownloadManager, which saves it in the public Pictures
 * folder as the current millisecond time plus ".jpg". run() only queues the request; the download
 * itself runs in the system service.
 */
package com.rm.kit.lib_carchat_media.picker.loadpicturesave;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

class DownloadRunnable implements Runnable {
    private final String url;
    private final Context context;

    DownloadRunnable(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
        String[] fname = this.url.split("/");
        //设置下载之后文件存在本地的路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, System.currentTimeMillis() + ".jpg");
        //设置在系统下载列表中可见
        request.setVisibleInDownloadsUi(true);
        //获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once with an id that is not kept, so the caller gets no progress or
        // completion signal.
        downloadManager.enqueue(request);
    }
}
