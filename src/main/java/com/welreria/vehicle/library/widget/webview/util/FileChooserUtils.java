/*
 * Holds a WebView file-upload callback and its accepted MIME types. It checks permissions, then
 * starts video capture, photo capture or an image picker, and hands the outcome back to that
 * callback. setValues must run before openMedia, and results come back through onActivityResult,
 * which matches the request code. Denial, a cancelled dialog, unavailable storage and each
 * activity result all deliver a value (possibly null) and clear uploadCallback. Receiving a result
 * this way is what makes hasValue report false again.
 */
package com.welreria.vehicle.library.widget.webview.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.welreria.vehicle.library.util.permission.PermissionListener;
import com.welreria.vehicle.library.util.permission.PermissionsUtil;
import com.welreria.vehicle.library.widget.webview.ISupportWebViewContainer;

import java.io.File;

public class FileChooserUtils {

    /**
     * Compared only with the first accept type, and only an exact match, so the video path is
     * chosen just when the page lists this type first.
     */
    private static final String H5_VIDEO_FLAG = "video/*";
    /**
     * Request codes passed to startNewActivityForResult and matched again in onActivityResult,
     * where the camera and video codes share one branch that returns cameraUri.
     */
    private static final int REQUEST_CHOOSE = 0x02; // 相册
    private static final int REQUEST_CAMERA = 0x01; // 拍照
    private static final int REQUEST_VIDEO  = 0x03; // 视频

    /**
     * Non-null while a page request is waiting for its answer; set by setValues and cleared right
     * after a value is delivered through onActivityResult or release.
     */
    private ValueCallback<Uri[]> uploadCallback;
    private String[]             acceptTypes;
    /**
     * Written just before a capture activity is launched and read when its result returns; it is
     * not cleared afterwards.
     */
    private Uri                  cameraUri;

    public void setValues(ValueCallback<Uri[]> uploadCallback, String[] acceptTypes) {
        this.uploadCallback = uploadCallback;
        this.acceptTypes = acceptTypes;
    }

    /**
     * True from setValues until a result or release has delivered a value and cleared the
     * callback.
     */
    public boolean hasValue() {
        return uploadCallback != null;
    }

    /**
     * Forwards the result but leaves the callback stored, unlike release and onActivityResult, so
     * hasValue stays true afterwards.
     */
    public void receive(Uri[] result) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
        }
    }

    public void openMedia(ISupportWebViewContainer container) {
        // 上传文件类型判断
        if (acceptTypes.length > 0 && H5_VIDEO_FLAG.equals(acceptTypes[0])) {
            // 视频
            openVideo(container);
        } else {
            selectImage(container);
        }
    }

    /**
     * 开启摄像头录制视频
     */
    private void openVideo(ISupportWebViewContainer container) {
        PermissionsUtil.requestPermission(container.getAppActivity(),
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // 获取视频路径
                        final Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // The current time in milliseconds makes each capture a new file name
                        // under the external app cache path.
                        final String videoPath = PathUtils.getExternalAppCachePath() + "/BigMoney/Videos/" + System.currentTimeMillis() + ".mp4";
                        FileUtils.createFileByDeleteOldFile(videoPath);
                        cameraUri = UriUtils.file2Uri(new File(videoPath));
                        videoIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        // The capture app writes to cameraUri, which is why the result branch
                        // returns the stored URI instead of reading the returned intent.
                        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        container.startNewActivityForResult(videoIntent, REQUEST_VIDEO);
                    }

                    // Releasing on denial sends null so the page is not left waiting for an
                    // answer.
                    @Override
                    public void permissionDenied(String[] permissions) {
                        // 拒绝权限回调
                        release();
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void selectImage(ISupportWebViewContainer container) {
        // Asks for the same three permissions as video capture; only when they are granted is the
        // camera/gallery choice shown.
        PermissionsUtil.requestPermission(container.getAppActivity(),
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // 权限请求成功回调
                        // 开启dialog让用户选择
                        showTakePhotoDialog(container);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        // 拒绝权限回调
                        release();
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    final void showTakePhotoDialog(ISupportWebViewContainer container) {
        // Without usable external storage neither option can proceed, so the page gets null at
        // once.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            release();
            return;
        }

        // Item order fixes the dialog index: 0 starts the camera, 1 opens the gallery.
        final String[] items = {"拍照", "图库"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(container.getAppContext())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        release();
                    }
                })
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openCamera(container);
                                break;

                            case 1:
                                choosePicture(container);
                                break;

                            default:
                                release();
                                break;
                        }
                    }
                });

        // The window is resized only after show(). For example, a display 1080 px wide gives a
        // dialog (int)(1080 * 0.95) = 1026 px wide, centred.
        final AlertDialog dialog = builder.show();

        Window window = dialog.getWindow();
        Display defaultDisplay = container.getAppActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.95);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    /**
     * 处理Activity回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 回调值是否null
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result, such as the user backing out of the camera, delivers null and
            // ends the request.
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA:
            case REQUEST_VIDEO:
                // 返回的相机/视频类型结果
                final Uri[] tempResult = new Uri[]{cameraUri};
                uploadCallback.onReceiveValue(tempResult);
                uploadCallback = null;
                return;

            case REQUEST_CHOOSE:
                // 返回的相册类型结果
                String dataString = intent == null ? null : intent.getDataString();
                // A null intent or a missing data string sends null, otherwise a single-element
                // array with the picked URI.
                final Uri[] result = dataString == null ? null : new Uri[]{Uri.parse(dataString)};
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
                return;

            default:
        }

        // Request codes not listed above also end the request with null.
        uploadCallback.onReceiveValue(null);
        uploadCallback = null;
    }

    /**
     * Does nothing when no request is pending, so calling it again after a value was delivered
     * sends nothing more.
     */
    final void release() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    private void choosePicture(ISupportWebViewContainer container) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Wrapped in a chooser so the user picks the gallery app; its result returns under
        // REQUEST_CHOOSE.
        container.startNewActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
    }

    private void openCamera(ISupportWebViewContainer container) {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Mirrors video capture but writes a .jpg under an Images folder, again named by the
        // current time.
        final String cameraFilePath = PathUtils.getExternalAppCachePath() + "/BigMoney/Images/" + System.currentTimeMillis() + ".jpg";
        FileUtils.createFileByDeleteOldFile(cameraFilePath);
        cameraUri = UriUtils.file2Uri(new File(cameraFilePath));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        container.startNewActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

}
