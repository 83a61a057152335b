package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Alibaba Cloud OSS Android SDK's OSSClient. Alibaba's storage can't be reached here:
 * an upload reads the local file and keeps its bytes in {@link #STORED} under "bucket/objectKey",
 * reporting progress and the result through the request's callbacks as the real client does.
 */
public class OSSClient implements OSS {

    /** The uploaded objects: "bucket/objectKey" to the file's bytes. */
    public static final Map<String, byte[]> STORED = new ConcurrentHashMap<>();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, null);
    }

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (request.getBucketName() == null || request.getBucketName().isEmpty()) {
            throw new ServiceException("NoSuchBucket");
        }
        File file = new File(request.getUploadFilePath());
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            throw new ClientException("read file failed: " + file, e);
        }
        if (request.getProgressCallback() != null) {
            request.getProgressCallback().onProgress(request, bytes.length, bytes.length);
        }
        STORED.put(request.getBucketName() + "/" + request.getObjectKey(), bytes);
        return new PutObjectResult();
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        EXECUTOR.execute(() -> {
            try {
                PutObjectResult result = putObject(request);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            } catch (ClientException e) {
                if (callback != null) {
                    callback.onFailure(request, e, null);
                }
            } catch (ServiceException e) {
                if (callback != null) {
                    callback.onFailure(request, null, e);
                }
            }
        });
        return new OSSAsyncTask<>();
    }
}
