/*
 * Bridges a web page's file-chooser request to the camera, the video recorder or the image
 * gallery, and hands the picked Uri back through a ValueCallback. The caller stores the callback
 * and accept types with setValues, then calls openMedia, and forwards the activity's
 * onActivityResult here. openMedia asks for camera and storage permissions. It then either starts
 * video capture or shows a two-item dialog that starts photo capture or a gallery picker. Capture
 * paths keep their target Uri in cameraUri so the result handler can report it, and each ending
 * path answers the callback and clears it, giving null on denial, cancel or failure.
 */
package com.welreria.mgbase.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;

import java.io.File;

/**
 * @description file selection tool class
 */

public class FileChooserUtils {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so they must
     * not clash with other codes the host activity forwards here.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE = 2;
    private static final int REQUEST_VIDEO = 3;
    private static final String H5_VIDEO_FLAG = "video/*";
    /**
     * Pending chooser callback; it is set to null after it receives a value, so it is answered
     * once.
     */
    private ValueCallback<Uri[]> uploadCallback;
    /**
     * Output Uri of the latest photo or video capture; the capture branches of onActivityResult
     * report this value rather than anything in the result Intent.
     */
    private Uri cameraUri;
    private String[] acceptTypes;

    public FileChooserUtils() {
    }

    /**
     * Set callback value
     * @param uploadCallback uploadcallback
     * @param acceptTypes accept type
     */
    public void setValues(ValueCallback<Uri[]> uploadCallback, String[] acceptTypes) {
        this.uploadCallback = uploadCallback;
        this.acceptTypes = acceptTypes;

    }

    /**
     * whether the callback is set or not
     */
    public boolean hasValue() {
        return null != uploadCallback;
    }

    /**
     * Set file
     */
    public void receive(Uri[] uris) {
        // The null check lets this run after the callback was already answered; unlike the other
        // paths, it leaves the callback set.
        if (null != uploadCallback) {
            uploadCallback.onReceiveValue(uris);
        }
    }

    /**
     * Open media files
     * Automatically judge whether the user needs video or image
     */
    public void openMedia(Activity activity) {
        // acceptTypes must already be set through setValues; an empty array picks the image path.
        if (acceptTypes.length > 0 && H5_VIDEO_FLAG.equals(acceptTypes[0])) {
            openVideo(activity);
        } else {
            selectImage(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-OK result, such as backing out of the camera or picker, answers null and clears
        // the callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                case REQUEST_VIDEO:
                    // Both capture types return the Uri chosen before launch, not data from
                    // intent.
                    Uri[] results = new Uri[]{cameraUri};
                    uploadCallback.onReceiveValue(results);
                    uploadCallback = null;
                    break;
                case REQUEST_CHOOSE:
                    Uri[] results2 = null;
                    // The gallery picker's choice comes as the intent's data string; a missing
                    // intent or missing data gives a null array.
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results2 = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    uploadCallback.onReceiveValue(results2);
                    uploadCallback = null;
                    break;
                // Unknown request codes still answer the callback with null.
                default:
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                    break;
            }
        } else {
            if (null != uploadCallback) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    /**
     * Record a video
     *
     * @param container activity
     */
    private void openVideo(final Activity container) {
        // The camera and both storage permissions are requested even for video; on denial, release
        // answers null.
        PermissionsUtil.requestPermission(container, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                //To create file
                String fileName = PathUtils.getExternalAppFilesPath() + "/BigMoney/Videos/" + System.currentTimeMillis() + ".mp4";
                File file = new File(fileName);
                // A new name gets its missing parent directories created; a name that already
                // exists is deleted so the recorder writes a fresh file.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                } else if (file.exists()) {
                    file.delete();
                }
                //by using FileProvider to getUri address
                cameraUri = UriUtils.file2Uri(file);
                //get savedUri addr
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                // The recorder writes to cameraUri, which onActivityResult later reports.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                //Start recording
                container.startActivityForResult(intent, REQUEST_VIDEO);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                release();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Select pictures or take pictures
     */
    private void selectImage(final Activity activity) {
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                showTakePhotoDialog(activity);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                release();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Pop-up selection dialog
     */
    final void showTakePhotoDialog(Activity activity) {
        // Without usable external storage no dialog is shown, and the callback gets null at once.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            release();
            return;
        }
        // Index 0 opens the camera and index 1 the gallery, matching the switch in onItemClick.
        final String[] items = {"拍照", "图库"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setOnCancelListener(this::onCancel)
                .setItems(items, (dialog, which) -> onItemClick(activity, dialog, which));
        // The window layout is adjusted on the dialog that show() returns.
        AlertDialog dialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, dialog);
        Window dialogWindow = null;
        Display display = null;
        WindowManager.LayoutParams lp = null;
        dialogWindow = dialog.getWindow();
        display = activity.getWindowManager().getDefaultDisplay(); //get屏宽类
        lp = dialogWindow.getAttributes(); // get屏宽类相关属性
        // Width is 95% of the display width, e.g. 1080 px gives 1026 px.
        lp.width = ((int) (display.getWidth() * 0.95)); //宽度设置为屏幕的0.95
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Dismissing the dialog without a choice answers the callback with null.
     */
    public void onCancel(DialogInterface dialog) {
        release();
    }

    /**
     * Any index other than 0 or 1 releases the callback.
     */
    public void onItemClick(Activity activity, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        switch (which) {
            case 0:
                openCamera(activity);
                break;
            case 1:
                choosePicture(activity);
                break;
            default:
                release();
                break;
        }
    }

    /**
     * 释放资源
     */
    final void release() {
        // Answers null at most once; later calls do nothing because the callback has been cleared.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }


    /**
     * 从图库选择图片
     *
     * @param activity Activity
     */
    private void choosePicture(Activity activity) {
        // Limits the picker to images; its result comes back under REQUEST_CHOOSE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
    }

    /**
     * Open the camera
     *
     * @param activity Activity
     */
    private void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Unlike video, photos go under the external storage root, e.g.
        // <root>/BigMoney/Images/<millis>.jpg.
        String path = Environment.getExternalStorageDirectory().getPath();
        //To create file
        String fileName = path + "/BigMoney/Images/" + System.currentTimeMillis() + ".jpg";
        File file = new File(fileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        //by using FileProvider to getUri address
        cameraUri = UriUtils.file2Uri(file);
        //get address
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // No permission request is made here; the dialog that leads here is shown only after
        // selectImage's grant.
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
