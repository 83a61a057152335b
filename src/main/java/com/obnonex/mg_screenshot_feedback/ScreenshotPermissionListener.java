/*
 * Handles the outcome of a storage-permission request made with a fixed URI. On a grant it queries
 * that URI for the newest image and, if RxScreenshotDetector accepts the path as a just-added
 * screenshot, sends it through the emitter that RxScreenshotDetector.emitterOf returns for the
 * owning detector. The resolver and detector are reached through the ScreenshotOnSubscribe it was
 * built with. Both callbacks set the detector's isShowPermission flag: false after a grant and
 * true after a denial.
 */
package com.obnonex.mg_screenshot_feedback;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.rm.kit.requestpermission.PermissionListener;

class ScreenshotPermissionListener implements PermissionListener{
    final Uri uri;
    final ScreenshotOnSubscribe outer;

    ScreenshotPermissionListener(ScreenshotOnSubscribe o, Uri uri) {
        this.outer = o;
        this.uri = uri;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // This stays empty when there is no row, the path is rejected, or the query throws, and an
        // empty value suppresses emission below.
        String screenshotImgPath = "";
        Cursor cursor = null;
        try {
            // The descending DATE_ADDED order puts the newest image first for moveToFirst.
            cursor = outer.contentResolver.query(uri,
                    RxScreenshotDetector.projection(),
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String filePath = cursor.getString(columnIndex);
                long dateAdded = cursor.getLong
                        (cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                // Seconds, to match the unit of DATE_ADDED.
                long currentTime = System.currentTimeMillis() / 1000;
                Log.d("RxScreenshotDetector", "path: , dateAdded: " + dateAdded + ", " +
                        "currentTime: " + currentTime);
                // Unlike the content observer, no foreground check is made here.
                if (RxScreenshotDetector.isScreenshotPath(filePath)
                        && RxScreenshotDetector.isJustAdded(currentTime, dateAdded)
                ) {
                    screenshotImgPath = filePath;
                }
            }
        } catch (Exception e) {
            // 查询失败时不返回截图路径
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // The flag is cleared after a grant whether or not a screenshot was found.
        outer.detector.isShowPermission = false;
        // isEmpty also treats null as empty, so a null DATA value that passed the checks is still
        // not emitted.
        if (!TextUtils.isEmpty(screenshotImgPath)) {
            RxScreenshotDetector.emitterOf(outer.detector).onNext(screenshotImgPath);
        }
    }

    @Override
    public void permissionDenied(String[] permissions) {
        outer.detector.isShowPermission = true;
    }
}
