/*
 * Uploads one local file to an object storage bucket with the OSS Android SDK and exposes its
 * progress as an RxJava stream of OssStatus values. The constructor starts the upload at once and
 * registers the task as both progress and completion callback. Those SDK callbacks feed a
 * BehaviorSubject, which asObservable wraps. Throttled progress, a success carrying the object key
 * and an address built from the domain, or an error status reach subscribers on the Android main
 * thread until a success or error status ends the stream.
 */
package com.obnonex.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obnonex.oss.bean.OssParameter;
import com.obnonex.oss.bean.OssStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class OssUploadTask implements OSSProgressCallback<PutObjectRequest>, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private PutObjectRequest put;
    /**
     * Holds only the latest status for new subscribers and never receives onComplete or onError
     * itself; asObservable decides when the stream ends.
     */
    private BehaviorSubject<OssStatus> subject = BehaviorSubject.create();
    /**
     * A new OssStatus object is built and emitted every time.
     */
    private OssStatus status = new OssStatus(OssStatus.Status.onStart, 0);
    private String mDomainName;
    /**
     * Starts at 0, so the first progress callback always passes the 500 ms check.
     */
    private long throttleTime;

    public OssUploadTask(OSSClient client, OssParameter parameter, String objectKey, String uploadFilePath) {
        mDomainName = parameter.getDomainName();
        put = new PutObjectRequest(parameter.getBucketName(), objectKey, uploadFilePath);
        put.setProgressCallback(this);
        // The upload starts here, before any caller can reach asObservable. Because the subject
        // keeps its last value, a later subscriber still sees the most recent status.
        client.asyncPutObject(put, this);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        // Emits at most once per 500 ms. Callbacks at t, t+200 and t+600 ms emit only at t and
        // t+600.
        if (System.currentTimeMillis() - throttleTime > 500) {
            // A fraction from 0 to 1, e.g. 256 of 1024 bytes gives 0.25. A zero total gives 0
            // rather than NaN or Infinity.
            float percent = totalSize == 0 ? 0 : currentSize * 1.f / totalSize;
            status = new OssStatus(OssStatus.Status.onStart, 0);
            status.update(OssStatus.Status.onProgress, percent);
            subject.onNext(status);
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String objectKey = request.getObjectKey();
        // For example, domain "d" and key "a/b.jpg" give "d/a/b.jpg"; the domain is used exactly
        // as configured.
        String url = mDomainName + "/" + objectKey;
        status = new OssStatus(OssStatus.Status.onStart, 0);
        status.update(objectKey, url);
        subject.onNext(status);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (serviceException != null) {
            // Both exceptions are printed when present; either may be null depending on where the
            // SDK failed.
            serviceException.printStackTrace();
        }

        if (clientException != null) {
            clientException.printStackTrace();
        }

        // Failure reaches subscribers as an ordinary item whose status is onError, not as an Rx
        // error signal.
        status = new OssStatus(OssStatus.Status.onStart, 0);
        status.update(OssStatus.Status.onError, 0);
        subject.onNext(status);
    }

    public Observable<OssStatus> asObservable() {
        // takeUntil passes the item that matches the predicate and then completes, so the final
        // success or error status is delivered before the stream ends.
        return subject
                .takeUntil(ossStatus -> ossStatus.status == OssStatus.Status.onSuccess || ossStatus.status == OssStatus.Status.onError)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
