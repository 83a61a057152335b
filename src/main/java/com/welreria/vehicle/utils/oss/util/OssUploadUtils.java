/*
 * Holds one OSS client built from server-supplied parameters and turns upload and download
 * requests into OssStatus streams. init has to run before download or upload, since both use mOSS
 * and mOssParameter; it rebuilds the client only when the parameters change. upload first runs the
 * files through OssFileUtils compression. It then flatMaps each resulting path into its own
 * OssUploadTask, so uploads overlap and their statuses interleave in one stream.
 */
package com.welreria.vehicle.utils.oss.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;
import com.welreria.vehicle.utils.oss.request.Request;
import com.welreria.vehicle.utils.oss.task.OssDownloadTask;
import com.welreria.vehicle.utils.oss.task.OssUploadTask;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: OSS上传、下载类
 */
public class OssUploadUtils {

    /**
     * Lazily created shared instance; the public constructor still allows separate instances with
     * their own client and parameters.
     */
    private static OssUploadUtils instance;

    private OSSClient mOSS;

    private OssParameter mOssParameter;

    public static OssUploadUtils getInstance() {
        if (instance == null) {
            instance = new OssUploadUtils();
        }
        return instance;
    }

    public OssUploadUtils() {
    }

    private void initOss(Context context) {
        // The key id, secret and security token are fixed into the provider when the client is
        // built, so new tokens take effect only through init with changed parameters.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                mOssParameter.getAccessKeyId(),
                mOssParameter.getAccessKeySecret(),
                mOssParameter.getSecurityToken()
        );
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Replaces any previous client; tasks already created were started on the client they were
        // given.
        mOSS = new OSSClient(context,
                mOssParameter.getEndpoint(),
                credentialProvider,
                conf);
    }

    /**
     * 设置服务端返回的oss参数，参数变化时重新初始化客户端
     *
     * @param context       上下文
     * @param ossParameter  oss参数
     * @return 当前实例
     */
    public OssUploadUtils init(Context context, OssParameter ossParameter) {
        if (mOssParameter == null) {
            mOssParameter = ossParameter;
            initOss(context);
        } else {
            // Parameters equal by OssParameter.equals keep the existing client, and the context is
            // then unused.
            if (!mOssParameter.equals(ossParameter)) {
                mOssParameter = ossParameter;
                initOss(context);
            }
        }
        return this;
    }

    /**
     * 通过ObjectKey获取图片下载路径
     */
    private String getImageUrl(String objectKey) {
        //http://bucketName.endpoint/objectKey
        return "http://"
                + mOssParameter.getBucketName()
                + "."
                + mOssParameter.getEndpoint()
                + "/"
                + objectKey;
    }

    /**
     * 下载
     */
    public Observable<OssStatus> download(Request request) {
        // Uses the current client and parameters, so init must have run first.
        return new OssDownloadTask(mOSS,
                mOssParameter,
                request.getDownloadObjectKey(),
                request.getDownloadPath()).asObservable();
    }

    /**
     * 上传
     */
    public Observable<OssStatus> upload(Context context, Request request) {
        // More than one file goes through zipImages and flatMap; otherwise only the first list
        // element is compressed and uploaded.
        if (request.getFiles() != null && request.getFiles().size() > 1) {
            List<File> files = new ArrayList<>();
            files.addAll(request.getFiles());
            return OssFileUtils.zipImages(context, files, request.isCompress())
                    .flatMap(filePath -> createMultipleUpload(request, filePath));
        } else {
            return OssFileUtils.zipImage(context, (File) request.getFiles().get(0), request.isCompress())
                    .flatMap(filePath -> createSingleUpload(request, filePath));
        }
    }

    /**
     * 多文件上传时为单个文件创建上传任务
     *
     * @param request   请求参数
     * @param filePath  文件路径
     * @return result
     */
    public ObservableSource createMultipleUpload(Request request, String filePath) {
        // Each call starts an upload at once in the OssUploadTask constructor, so flatMap starts
        // an upload as soon as each compressed path arrives; the object key comes from
        // request.getUploadObjectKey for that path.
        return new OssUploadTask(mOSS,
                mOssParameter,
                request.getUploadObjectKey(filePath),
                filePath).asObservable();
    }

    /**
     * 单文件上传时创建上传任务
     *
     * @param request   请求参数
     * @param filePath  文件路径
     * @return result
     */
    public ObservableSource createSingleUpload(Request request, String filePath) {
        // Builds the task the same way as createMultipleUpload; the two differ only in which
        // branch of upload calls them.
        return new OssUploadTask(mOSS,
                mOssParameter,
                request.getUploadObjectKey(filePath),
                filePath).asObservable();
    }
}
