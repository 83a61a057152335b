/*
 * Wraps one asynchronous OSS put-object upload as a stream of OssStatus events. The constructor
 * starts the upload at once and registers this object for both progress and completion callbacks.
 * Each callback pushes a status into a BehaviorSubject. asObservable exposes that subject, ends it
 * after the first success or error status, and delivers events on the Android main thread. Because
 * the subject is a BehaviorSubject created without a default value, a late subscriber receives the
 * latest event, and an early subscriber receives nothing until the first callback.
 */
package com.welreria.vehicle.utils.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * @Description: 文件上传
 */
public class OssUploadTask implements OSSProgressCallback<PutObjectRequest>,
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * 节流时间
     **/
    private long throttleTime;
    /**
     * 用于发送上传状态的 BehaviorSubject
     **/
    private final BehaviorSubject<OssStatus> subject;
    /**
     * Oss 上传状态
     **/
    private OssStatus status;
    /**
     * 域名
     **/
    private final String mDomainName;

    /**
     * The upload begins inside the constructor, before anyone can subscribe; only the most recent
     * event emitted before subscription is replayed.
     */
    public OssUploadTask(OSSClient client,
                         OssParameter ossParameter,
                         String objectKey,
                         String localPath) {

        subject = BehaviorSubject.create();
        // A new OssStatus instance is built and emitted for every event.
        status = new OssStatus(OssStatus.Status.onStart, 0f);
        mDomainName = ossParameter.getDomainName();
        PutObjectRequest request = new PutObjectRequest(ossParameter.getBucketName(), objectKey, localPath);
        // The progress callback is registered before asyncPutObject, so the upload reports
        // progress to onProgress from its start.
        request.setProgressCallback(this);
        client.asyncPutObject(request, this);
    }

    /**
     * 进度改变监听
     * 进度改变会频繁回调 这里用节流做一下性能优化
     *
     * @param request      请求参数
     * @param currentSize  当前进度
     * @param totalSize    总进度
     */
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        //每500毫秒发一次状态
        if (System.currentTimeMillis() - throttleTime > 500L) {
            // Guards against a zero total, which would give NaN or Infinity in float division; 250
            // of 1000 bytes gives 0.25.
            float progress = totalSize == 0 ? 0 : (float) currentSize / totalSize;
            status = new OssStatus(OssStatus.Status.onStart, 0f);
            status.update(OssStatus.Status.onProgress, progress);
            subject.onNext(status);
            // The clock resets only when an event is emitted, so at most one progress event goes
            // out per 500 ms. throttleTime starts at 0, so the first callback always emits, but a
            // final callback within 500 ms of the last emitted one is dropped.
            throttleTime = System.currentTimeMillis();
        }
    }

    /**
     * 上传成功监听
     *
     * @param request  请求参数
     * @param result   结果
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // objectKey 文件路径
        String objectKey = request.getObjectKey();
        // 文件访问地址
        String imageUrl = mDomainName + "/" + objectKey;
        // The URL is the domain, a slash and the object key, so domain D and key img/a.png give
        // D/img/a.png.
        status = new OssStatus(OssStatus.Status.onStart, 0f);
        status.update(objectKey, imageUrl);
        subject.onNext(status);
    }

    /**
     * 上传失败监听
     *
     * @param request  请求参数
     * @param clientException  客户端的异常捕获
     * @param serviceException 服务端的异常捕获
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Either exception may be null on its own, so each is checked before printing; the emitted
        // status carries no error detail.
        if (serviceException != null) {
            serviceException.printStackTrace();
        }
        if (clientException != null) {
            clientException.printStackTrace();
        }
        status = new OssStatus(OssStatus.Status.onStart, 0f);
        status.update(OssStatus.Status.onError, 0);
        subject.onNext(status);
    }

    /**
     *  根据传入的状态判断上传是否完结
     *
     * @param status 上传状态
     * @return 成功或失败时为 true
     */
    static boolean isTerminal(OssStatus status) {
        // Drives takeUntil in asObservable, so the first status that satisfies this ends the
        // stream.
        return status.status == OssStatus.Status.onSuccess
                || status.status == OssStatus.Status.onError;
    }

    /**
     * 返回一个Observable对象
     *
     * @return 在主线程发送的上传状态
     */
    public Observable<OssStatus> asObservable() {
        // takeUntil with a predicate emits the matching item before completing, so subscribers
        // still see the final success or error status. observeOn moves delivery off whichever
        // thread the SDK calls back on.
        return subject.takeUntil(OssUploadTask::isTerminal)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
