/*
 * Runs one asynchronous OSS put and exposes its progress and outcome as an Observable of
 * OssStatus. The constructor starts the upload at once and registers the task as both the progress
 * and the completion callback. Each callback builds a fresh status and pushes it into a
 * BehaviorSubject. That subject replays only its latest item, so a late subscriber sees the
 * current state but no earlier progress. asObservable ends the stream after a success or error
 * status and delivers items on the Android main thread.
 */
package com.obnonex.ossv2.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class OssUploadTask implements OSSProgressCallback<PutObjectRequest>, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Created empty, so the onStart status set in the constructor is never emitted; subscribers
     * receive only statuses from callbacks.
     */
    private BehaviorSubject<OssStatus> subject;

    private PutObjectRequest put;
    private String mDomainName;
    /**
     * A new status instance is built and emitted for every event.
     */
    private OssStatus status;
    /**
     * Time of the last emitted progress update. Because it starts at 0, the first progress
     * callback always passes the throttle.
     */
    private long throttleTime;

    private String filePath; //原文件地址

    /**
     * localFilePath is the file actually uploaded. filePath is recorded in success and error
     * statuses so callers can match each result to its input.
     */
    public OssUploadTask(OSSClient oss, OssParameter ossParameter, String objectKey, String localFilePath, String filePath) {
        subject = BehaviorSubject.create();
        status = new OssStatus(OssStatus.Status.onStart, 0.f);
        mDomainName = ossParameter.getDomainName();
        this.filePath = filePath;
        put = new PutObjectRequest(ossParameter.getBucketName(), objectKey, localFilePath);
        // 可以在此设置进度回调
        put.setProgressCallback(this);
        oss.asyncPutObject(put, this);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        long currentTime = System.currentTimeMillis();
        // Updates within 500 ms of the last emitted one are dropped, so callbacks at t, t+300 and
        // t+600 emit only the first and the third. The last progress step may be dropped, and
        // onSuccess then follows without a 1.0 progress.
        if ((currentTime - throttleTime) <= 500) {
            return;
        } else {
            throttleTime = currentTime;
        }

        // Progress is a fraction from 0 to 1, so 512 of 1024 bytes gives 0.5. A zero total would
        // divide to NaN or infinity, so it is forced to 0.
        float progress = (float) currentSize / (float) totalSize;
        if (totalSize == 0) {
            progress = 0;
        }

        OssStatus next = new OssStatus(OssStatus.Status.onStart, 0.f);
        next.update(OssStatus.Status.onProgress, progress);
        status = next;
        subject.onNext(next);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult) {
        String objectKey = request.getObjectKey();
        // The public URL is the configured domain name, a slash and the object key.
        String url = mDomainName + "/" + objectKey;
        OssStatus next = new OssStatus(OssStatus.Status.onStart, 0.f);
        next.update(objectKey, url,filePath);
        status = next;
        subject.onNext(next);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
        // 请求异常
        if (e1 != null) {
            // 服务异常
            e1.printStackTrace();
        }
        if (e != null) {
            // 本地异常如网络异常等
            e.printStackTrace();
        }
        //这里加了原文件地址
        OssStatus next = new OssStatus(OssStatus.Status.onStart, 0.f);
        next.setRawFilePath(filePath);
        // Failure goes out as an ordinary onNext item, not as an Rx error. Subscribers see the
        // error status, and asObservable then completes.
        next.update(OssStatus.Status.onError, 0);
        status = next;
        subject.onNext(next);
    }

    public Observable<OssStatus> asObservable() {
        // takeUntil passes the matching success or error status downstream and then completes.
        // Each call builds a new chain on the same subject, so several subscribers can watch one
        // upload.
        return subject.takeUntil(status1 ->
                status1.status == OssStatus.Status.onSuccess ||
                        status1.status == OssStatus.Status.onError)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
