package com.obnonex.carcontrol.home.utils;

import androidx.core.util.Consumer;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DKSubject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 爱车页观察云钥匙的设备心跳、时间同步、蓝牙连接事件：服务端返回的错误（CATEGORY_TSP_SERVER）交给页面提示。
 * 心跳与连接错误以 toast 提示；时间同步错误弹窗，支持 RTC 的车辆可去校准时间。
 */
public class VehicleDKSubjectUtils {

    private Disposable heartBeatDisposable;
    private Disposable timeSyncDisposable;
    private Disposable connectErrorDisposable;

    /** 一次错误的提示内容 */
    public static class ErrorInfo {
        public final DKSubject subject;
        public final String errorCode;
        public final String title = "温馨提示";
        public final String content;
        public final String action = "我知道了";
        public final String leftAction = "取消";
        public final String rightAction = "去校准";
        public final boolean isTwoActionAlert;
        private final boolean toastResult;

        ErrorInfo(DKEvent event, boolean toastResult, boolean isTwoActionAlert) {
            this.subject = event.subject;
            this.errorCode = String.valueOf(event.errorCode);
            this.content = event.message == null ? "云钥匙服务异常(" + event.errorCode + ")" : event.message;
            this.toastResult = toastResult;
            this.isTwoActionAlert = isTwoActionAlert;
        }

        public boolean isToastResult() {
            return toastResult;
        }
    }

    /** 时间同步失败（RtcTimeSyncObserver 以 -39 表示成功） */
    public static boolean isRTCError(String errorCode) {
        return !"-39".equals(errorCode);
    }

    public void startObserveHeartBeatSubject(String invokeTag, LifecycleTransformer<DKEvent> lifecycle, Consumer<ErrorInfo> onError) {
        stopObserveHeartBeatSubject();
        heartBeatDisposable = observeErrors(DKSubject.SCENE_HEART_BEAT, lifecycle)
                .subscribe(event -> onError.accept(new ErrorInfo(event, true, false)), Throwable::printStackTrace);
    }

    public void stopObserveHeartBeatSubject() {
        dispose(heartBeatDisposable);
    }

    public void startObserveTimeSyncSubject(String invokeTag, boolean isRTCSupport, LifecycleTransformer<DKEvent> lifecycle, Consumer<ErrorInfo> onError) {
        stopObserveTimeSyncSubject();
        timeSyncDisposable = observeErrors(DKSubject.SCENE_TIME_SYNC, lifecycle)
                .subscribe(event -> onError.accept(new ErrorInfo(event, false, isRTCSupport)), Throwable::printStackTrace);
    }

    public void stopObserveTimeSyncSubject() {
        dispose(timeSyncDisposable);
    }

    public void startObserveConnectErrorSubject(String invokeTag, LifecycleTransformer<DKEvent> lifecycle, Consumer<ErrorInfo> onError) {
        stopObserveConnectErrorSubject();
        connectErrorDisposable = observeErrors(DKSubject.SCENE_BLE_CONNECT, lifecycle)
                .subscribe(event -> onError.accept(new ErrorInfo(event, true, false)), Throwable::printStackTrace);
    }

    public void stopObserveConnectErrorSubject() {
        dispose(connectErrorDisposable);
    }

    private static io.reactivex.rxjava3.core.Observable<DKEvent> observeErrors(int scene, LifecycleTransformer<DKEvent> lifecycle) {
        return VehicleDKUtils.observeSubject(DKSubject.create(scene, DKSubject.CATEGORY_TSP_SERVER))
                .compose(lifecycle)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
