/*
 * Handles messages on the UI side for the APK download, reading progress, byte counts, views and
 * paths straight from the manager it holds. Message 1 refreshes the percentage, bar and size text.
 * Message 2 finishes the download by installing and cleaning up.
 */
package com.obnonex.forceupdate.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

class DownloadHandler extends Handler {
    final DownloadApkManager downloadApkManager;

    DownloadHandler(DownloadApkManager downloadApkManager) {
        this.downloadApkManager = downloadApkManager;
    }

    // 1: 下载进度更新, 2: 下载完成
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                downloadApkManager.tvProgress.setText(downloadApkManager.downloadProgress + "%");
                downloadApkManager.progressBar.setProgress(downloadApkManager.downloadProgress);
                try {
                    // Whole megabytes: sum 5,767,168 bytes gives 5,767,168/1024 = 5632, then
                    // 5632/1024 = 5.
                    long sBLength = downloadApkManager.sum / 1024 / 1024;
                    // Kilobytes left over after whole megabytes: 5632 - 5*1024 = 512, so this sum
                    // shows as "5.512MB".
                    long sBLength_low = downloadApkManager.sum / 1024 - sBLength * 1024;

                    long sALength = downloadApkManager.writesum / 1024 / 1024;
                    long sALength_low = downloadApkManager.writesum / 1024 - sALength * 1024;
                    // Shows sum first, then writesum, each as megabytes and leftover kilobytes.
                    downloadApkManager.tvProgresDetial.setText(sBLength + "." + sBLength_low + "MB/" + sALength + "." + sALength_low + "MB");
                    Log.d("ForceUpdateService", sBLength + "." + sBLength_low + "MB/" + sALength + "." + sALength_low + "MB");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                Toast.makeText(downloadApkManager.contextX, "下载路径：" + downloadApkManager.downloadDir, Toast.LENGTH_LONG).show();
                downloadApkManager.installApk();
                // A forced update keeps the dialog open after install starts, so the user cannot
                // dismiss it.
                if (!downloadApkManager.forceUpdate) {
                    downloadApkManager.dialog.dismiss();
                }
                // The file at filePath is deleted only after installApk has been called.
                File file = new File(downloadApkManager.filePath);
                if (file.exists()) {
                    file.delete();
                }
                break;
            default:
                break;
        }
    }

}
