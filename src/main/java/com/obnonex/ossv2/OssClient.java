package com.obnonex.ossv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.obnonex.ossv2.task.OssUploadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * OSS 上传：先取凭证，再为每个文件建一个上传任务，所有文件的状态合并为一个流
 */
public final class OssClient {

    private OssClient() {
    }

    public static Observable<OssStatus> upload(Request request) {
        return request.getParameter()
                .subscribeOn(Schedulers.io())
                .take(1)
                .flatMap(parameter -> {
                    OSSClient oss = new OSSClient(request.getContext(), parameter.getEndpoint(),
                            new OSSStsTokenCredentialProvider(parameter.getAccessKeyId(),
                                    parameter.getAccessKeySecret(), parameter.getSecurityToken()));
                    List<Observable<OssStatus>> tasks = new ArrayList<>();
                    for (File file : request.getFiles()) {
                        File upload = request.isZip() ? compress(request.getContext(), file) : file;
                        tasks.add(new OssUploadTask(oss, parameter, objectKey(request, upload),
                                upload.getAbsolutePath(), file.getPath()).asObservable());
                    }
                    return Observable.merge(tasks);
                });
    }

    /**
     * 例如 feedback/20211201/<uuid>.png
     */
    static String objectKey(Request request, File file) {
        String name = file.getName();
        String suffix = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String prefix = TextUtils.isEmpty(request.getCookieName()) ? "" : request.getCookieName() + "/";
        return prefix + day + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    /**
     * 压缩为 JPEG（质量 80）；不是图片或压缩失败时上传原文件
     */
    private static File compress(Context context, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        File out = new File(context.getCacheDir(), "oss_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out;
        } catch (Exception e) {
            return file;
        } finally {
            bitmap.recycle();
        }
    }
}
