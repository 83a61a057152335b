/*
 * Watches content changes and, when a changed URI starts with
 * RxScreenshotDetector.externalContentUriMatcher(), reads the newest image row behind it. It
 * pushes that row's file path into the Rx emitter if RxScreenshotDetector accepts it as a
 * screenshot path that was just added and the app is in the foreground. The detector, resolver and
 * emitter are fixed at construction. The Handler given to super decides which thread onChange runs
 * on. Query errors are only logged, and the cursor is closed on every path.
 */
package com.obnonex.mg_screenshot_feedback;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

class ScreenshotContentObserver extends ContentObserver {

    final RxScreenshotDetector detector;
    final ContentResolver contentResolver;
    final ObservableEmitter emitter;

    /**
     * The handler goes to ContentObserver, so change callbacks are delivered on that handler's
     * thread.
     */
    ScreenshotContentObserver(RxScreenshotDetector detector, Handler handler, ContentResolver contentResolver, ObservableEmitter emitter) {
        super(handler);
        this.detector = detector;
        this.contentResolver = contentResolver;
        this.emitter = emitter;
    }

    @Override
    public void onChange(boolean selfChange, Uri u) {
        // These defaults stay as they are when no row is found, and nothing is emitted in that
        // case.
        String path = "";
        long dateAdded = 0L;
        Log.d("RxScreenshotDetector", "onChange: " + selfChange + ", " + u.toString() + "");

        // Only URIs starting with RxScreenshotDetector.externalContentUriMatcher() are queried; any other change
        // goes straight to super.
        if (u.toString().startsWith(RxScreenshotDetector.externalContentUriMatcher())) {
            Cursor cursor = null;
            try {
                // Sorting by DATE_ADDED descending makes moveToFirst land on the newest row among
                // all rows the URI covers, since no selection is given.
                cursor = contentResolver.query(u,
                        RxScreenshotDetector.projection(),
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                // A null cursor or an empty result skips emission entirely.
                if (cursor != null && cursor.moveToFirst()) {
                    // projection() must include DATA and DATE_ADDED; a missing column gives index
                    // -1, the read throws, and control falls into the catch block.
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                    dateAdded = cursor.getLong
                            (cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                    // DATE_ADDED is stored in seconds, so milliseconds are cut down to whole
                    // seconds before comparing; for example, 5123 ms becomes 5 s.
                    long currentTime = System.currentTimeMillis() / 1000;
                    Log.d("RxScreenshotDetector", "path: " + path + ", dateAdded: " + dateAdded + ", " +
                            "currentTime: " + currentTime);

                    // 判断图片是否是截屏图片
                    if (RxScreenshotDetector.isScreenshotPath(path)
                            && RxScreenshotDetector.isJustAdded(currentTime,
                            dateAdded)
                            && AppUtils.isAppForeground()) {
                        emitter.onNext(path);
                    }
                }
            } catch (Exception e) {
                // The failure is swallowed, so subscribers see no error and no value for this
                // change.
                Log.d("RxScreenshotDetector", "open cursor fail");
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        // Reached for matching and non-matching URIs alike.
        super.onChange(selfChange, u);
    }
}
