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
class ScreenshotOnSubscribe implements ObservableOnSubscribe<String> {

    final RxScreenshotDetector detector;
    final ContentResolver contentResolver;

    ScreenshotOnSubscribe(RxScreenshotDetector detector, ContentResolver contentResolver) {
        this.detector = detector;
        this.contentResolver = contentResolver;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        detector.setEmitter(emitter);
        Handler handler = new Handler(Looper.getMainLooper());
        final ContentObserver observer;
        if (PermissionsUtil.hasPermission(detector.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            observer = new ScreenshotContentObserver(detector, handler, contentResolver, emitter);
        } else {
            observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    super.onChange(selfChange, uri);
                    if (uri == null || !uri.toString().startsWith(RxScreenshotDetector.externalContentUriMatcher())
                            || detector.isShowPermission) {
                        return;
                    }
                    PermissionsUtil.requestPermission(detector.activity,
                            new ScreenshotPermissionListener(ScreenshotOnSubscribe.this, uri),
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            };
        }
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        emitter.setCancellable(() -> contentResolver.unregisterContentObserver(observer));
    }
}
