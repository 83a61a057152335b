/*
 * Holds one shared Alibaba OSS client built from STS credentials and turns upload and download
 * requests into Observable streams of OssStatus. init must be called first, because download and
 * upload both use the client and parameters it sets. An upload first runs the files through
 * OssFileUtils compression. It then starts one upload task per resulting path and merges their
 * statuses into a single stream.
 */
package com.obnonex.oss.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.obnonex.oss.bean.OssParameter;
import com.obnonex.oss.bean.OssStatus;
import com.obnonex.oss.request.Request;
import com.obnonex.oss.task.OssDownloadTask;
import com.obnonex.oss.task.OssUploadTask;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;

public class OssUploadUtils {

    private static OssUploadUtils instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static OssUploadUtils getInstance() {
        if (instance == null) {
            instance = new OssUploadUtils();
        }
        return instance;
    }

    private OSSClient mOSS;
    private OssParameter mOssParameter;

    /**
     * Builds the client from the STS key id, secret and token in mOssParameter, which must already
     * be set. Each call replaces the previous client.
     */
    private void initOss(Context context) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mOssParameter.getAccessKeyId(), mOssParameter.getAccessKeySecret(), mOssParameter.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        mOSS = new OSSClient(context, mOssParameter.getEndpoint(), credentialProvider, conf);
    }

    /**
     * 初始化参数，参数变化时重新创建客户端
     */
    public OssUploadUtils init(Context context, OssParameter ossBean) {
        // The client is rebuilt only on first use, or when ossBean is not equal to the stored
        // parameters by OssParameter.equals. Repeated calls with equal parameters keep the
        // existing client.
        if (mOssParameter == null) {
            mOssParameter = ossBean;
            initOss(context);
        } else {
            if (!mOssParameter.equals(ossBean)) {
                mOssParameter = ossBean;
                initOss(context);
            }
        }
        return this;
    }

    /**
     * 使用code返回url
     */
    private String getImageUrl(String code) {
        // The URL is plain http with the bucket as a subdomain of the endpoint: bucket b, endpoint
        // e and code c give host b.e and path /c.
        return "http://" + mOssParameter.getBucketName() + "." + mOssParameter.getEndpoint() + "/" + code;
    }

    /**
     * 下载文件
     */
    public Observable<OssStatus> download(Request request) {
        return new OssDownloadTask(mOSS, mOssParameter, request.getDownloadObjectKey(), request.getDownloadPath()).asObservable();
    }

    /**
     * 上传文件
     */
    public Observable<OssStatus> upload(Context context, Request request) {
        // More than one file goes through zipImages. flatMap subscribes to each upload task as its
        // path arrives, so statuses from different files interleave and need not follow file
        // order.
        if (request.getFiles() != null && request.getFiles().size() > 1) { //多文件上传
            ArrayList<File> objects = new ArrayList<>();
            objects.addAll(request.getFiles());
            return OssFileUtils.zipImages(context, objects, request.isCompress()).flatMap(new Function<String, ObservableSource<OssStatus>>() {
                @Override
                public ObservableSource<OssStatus> apply(@io.reactivex.annotations.NonNull String filePath) throws Exception {
                    // The object key is derived from the path after compression, not from the file
                    // as it was passed in.
                    String objectKey = request.getUploadObjectKey(filePath);
                    //每个文件开始一个新的task
                    return new OssUploadTask(mOSS, mOssParameter, objectKey, filePath).asObservable();
                }
            });
        } else {
            // This branch reads the first file, so the request needs a non-null, non-empty file
            // list; a single-file request ends here.
            return OssFileUtils.zipImage(context, request.getFiles().get(0), request.isCompress()).flatMap(new Function<String, ObservableSource<OssStatus>>() {
                @Override
                public ObservableSource<OssStatus> apply(@io.reactivex.annotations.NonNull String filePath) throws Exception {
                    String objectKey = request.getUploadObjectKey(filePath);
                    //每个文件开始一个新的task
                    return new OssUploadTask(mOSS, mOssParameter, objectKey, filePath).asObservable();
                }
            });
        }
    }

}
