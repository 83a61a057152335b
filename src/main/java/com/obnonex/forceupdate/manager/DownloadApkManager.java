package com.obnonex.forceupdate.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.obnonex.bean.remoteresponse.home.AppUpdateResponseBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.forceupdate.R;
import com.obnonex.forceupdate.api.ApiDownloadService;
import com.obnonex.forceupdate.constant.Constant;
import com.rm.lib.util.GsonUtils;
import com.welreria.mgbase.util.RxUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 检查新版本，弹出更新对话框，下载安装包并显示进度，下载完成后安装
 */
public class DownloadApkManager {

    final Context contextX;
    final String downloadDir;
    String filePath;
    boolean forceUpdate;
    Dialog dialog;
    TextView tvProgress;
    TextView tvProgresDetial;
    ProgressBar progressBar;
    /**
     * 下载百分比
     */
    int downloadProgress;
    /**
     * 已下载字节数
     */
    long sum;
    /**
     * 安装包总字节数
     */
    long writesum;

    private final DownloadHandler handler = new DownloadHandler(this);
    private Disposable disposable;
    private Thread downloadThread;
    private volatile boolean cancelled;

    public DownloadApkManager(Context context, String downloadDir) {
        this.contextX = context;
        this.downloadDir = downloadDir;
    }

    /**
     * 检查更新：服务端版本号大于当前版本号时弹出更新对话框
     */
    public void checkAppUpdate() {
        cancelled = false;
        Map<String, String> map = new HashMap<>();
        map.put("brandCode", "2");
        map.put("platform", "android");
        map.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        ApiDownloadService api = BaseApplication.getApp().getAppComponent().getDataManager()
                .createApi(ApiDownloadService.class, Constant.HOST_URL);
        disposable = api.getDown(GsonUtils.map2Json(map))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    AppUpdateResponseBean.DataBean data = bean.getData();
                    if (data != null && data.getVersionCode() > AppUtils.getAppVersionCode()) {
                        showUpdateDialog(data);
                    }
                }, Throwable::printStackTrace);
    }

    private void showUpdateDialog(AppUpdateResponseBean.DataBean data) {
        forceUpdate = data.isForceUpdate();
        // 对话框需要 Activity 的窗口，init 传入的是 Application
        Activity top = ActivityUtils.getTopActivity();
        dialog = new Dialog(top != null ? top : contextX);
        dialog.setContentView(R.layout.forceupdate_dialog_update);
        dialog.setCancelable(!forceUpdate);
        TextView tvContent = dialog.findViewById(R.id.tv_update_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_update_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_update_confirm);
        View progressLayout = dialog.findViewById(R.id.ll_update_progress);
        tvProgress = dialog.findViewById(R.id.tv_update_progress);
        tvProgresDetial = dialog.findViewById(R.id.tv_update_progress_detail);
        progressBar = dialog.findViewById(R.id.pb_update);
        ((TextView) dialog.findViewById(R.id.tv_update_title)).setText(
                contextX.getString(R.string.forceupdate_new_version, data.getVersionName()));
        tvContent.setText(data.getUpdateContent());
        // 强制更新时没有取消按钮
        tvCancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            tvConfirm.setEnabled(false);
            tvCancel.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            download(data.getDownloadUrl());
        });
        dialog.show();
    }

    private void download(final String url) {
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = downloadDir + "mg_" + System.currentTimeMillis() + ".apk";
        sum = 0;
        downloadThread = new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                writesum = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(filePath)) {
                    byte[] buf = new byte[8192];
                    int len;
                    int lastProgress = -1;
                    while (!cancelled && (len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        downloadProgress = writesum > 0 ? (int) (sum * 100 / writesum) : 0;
                        if (downloadProgress != lastProgress) {
                            lastProgress = downloadProgress;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
                if (!cancelled) {
                    handler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!cancelled) {
                    // 下载失败：恢复确认按钮以便重试，非强制更新时恢复取消按钮
                    handler.post(() -> {
                        dialog.findViewById(R.id.tv_update_confirm).setEnabled(true);
                        if (!forceUpdate) {
                            dialog.findViewById(R.id.tv_update_cancel).setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
        downloadThread.start();
    }

    /**
     * 打开系统安装界面
     */
    void installApk() {
        AppUtils.installApp(filePath);
    }

    public void onDestory() {
        cancelled = true;
        if (disposable != null) {
            disposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
