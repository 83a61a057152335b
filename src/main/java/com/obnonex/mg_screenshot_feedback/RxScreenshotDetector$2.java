package com.obnonex.mg_screenshot_feedback;

import android.Manifest;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.rm.kit.requestpermission.PermissionsUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * 订阅时注册媒体库监听，取消订阅时注销。有读存储权限时直接查询；没有时在图片变化后先申请权限
 */
class RxScreenshotDetector$2 implements ObservableOnSubscribe<String> {

    final RxScreenshotDetector this$0;
    final ContentResolver val$contentResolver;

    RxScreenshotDetector$2(RxScreenshotDetector detector, ContentResolver contentResolver) {
        this.this$0 = detector;
        this.val$contentResolver = contentResolver;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        this$0.setEmitter(emitter);
        Handler handler = new Handler(Looper.getMainLooper());
        final ContentObserver observer;
        if (PermissionsUtil.hasPermission(this$0.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            observer = new ScreenshotContentObserver(this$0, handler, val$contentResolver, emitter);
        } else {
            observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    super.onChange(selfChange, uri);
                    if (uri == null || !uri.toString().startsWith(RxScreenshotDetector.access$000())
                            || this$0.isShowPermission) {
                        return;
                    }
                    PermissionsUtil.requestPermission(this$0.activity,
                            new ScreenshotPermissionListener(RxScreenshotDetector$2.this, uri),
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            };
        }
        val$contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        emitter.setCancellable(() -> val$contentResolver.unregisterContentObserver(observer));
    }
}
