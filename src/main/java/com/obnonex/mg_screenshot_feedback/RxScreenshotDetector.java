package com.obnonex.mg_screenshot_feedback;

import android.app.Activity;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * 截屏监听：监听媒体库图片变化，发出新截屏图片的路径
 */
public class RxScreenshotDetector {

    private static final String EXTERNAL_CONTENT_URI_MATCHER =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DATE_ADDED
    };

    private static final String[] KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };

    /**
     * 图片加入媒体库后多少秒内算作刚截的屏
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    final Activity activity;

    /**
     * 读存储权限被拒绝后不再申请
     */
    boolean isShowPermission;

    private ObservableEmitter<String> emitter;

    private RxScreenshotDetector(Activity activity) {
        this.activity = activity;
    }

    public static Observable<String> start(Activity activity) {
        final RxScreenshotDetector detector = new RxScreenshotDetector(activity);
        return Observable.create(new ScreenshotOnSubscribe(detector, activity.getContentResolver()));
    }

    void setEmitter(ObservableEmitter<String> emitter) {
        this.emitter = emitter;
    }

    private static boolean matchPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.getDefault());
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchTime(long currentTime, long dateAdded) {
        return Math.abs(currentTime - dateAdded) <= DEFAULT_DETECT_WINDOW_SECONDS;
    }

    static String externalContentUriMatcher() {
        return EXTERNAL_CONTENT_URI_MATCHER;
    }

    static String[] projection() {
        return PROJECTION;
    }

    static boolean isScreenshotPath(String path) {
        return matchPath(path);
    }

    static boolean isJustAdded(long currentTime, long dateAdded) {
        return matchTime(currentTime, dateAdded);
    }

    static ObservableEmitter<String> emitterOf(RxScreenshotDetector detector) {
        return detector.emitter;
    }
}
