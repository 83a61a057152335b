/*
 * Lets the user photograph or pick an image of the vehicle license, uploads it for recognition,
 * fills the plate, brand model, VIN, register date and issue date fields from the JSON reply, and
 * forwards the confirmed data to the truck appearance photo screen. The bottom dialog's item click
 * leads either to the camera (permission check, then CameraActivity through mStartForResult) or to
 * the PictureSelector gallery, and both paths end in uploadImage. ApiRequest reports back through
 * onUploadSuccess or onUploadError. The parsed appSdkTruckInfoEntity must be present before
 * updateNextButtonState enables Next, and the shared field file links the capture paths, the
 * camera result handler and the cleanup after upload.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityRegisterTruckInfoBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.adapter.DotSelectMapAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.http.ApiRequest;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkTruckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.listener.OnViewClickListener;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.FileUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.ImageUtils;
import com.valtafen.etclibrary.utilcode.util.LogUtils;
import com.valtafen.etclibrary.utilcode.util.PathUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.EditTextUtils;
import com.valtafen.etclibrary.utils.ImageEngineProvider;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.BottomSelectDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

/**
 * desc: 汽车信息界面
 */
public class AppSdkRegisterTruckInfoActivity extends AppSdkBaseActivity implements TextWatcher, OnViewClickListener, ResponseListener {

    /**
     * View binding inflated in onCreate; setupTitleBar, initViews and every handler read views
     * through it, so none of them may run before onCreate sets it.
     */
    ActivityRegisterTruckInfoBinding activityAppSdkRegisterTruckInfoBinding;

    /**
     * Two-entry adapter shown in the bottom dialog; the label order must match onItemClick, where
     * position 0 opens the camera and position 1 opens the gallery.
     */
    private DotSelectMapAdapter recyclerViewDotSelectMapAdapter;
    /**
     * Replaced by a new dialog on every showSelectDialog call; onItemClick and dismissSelectDialog
     * dismiss whichever instance was created last.
     */
    private BottomSelectDialog appSdkBottomSelectDialog;

    /**
     * Set by onItemClick before the image is taken. onUploadSuccess deletes the image file only
     * when this is false, so a camera capture is removed after upload while a picked gallery image
     * stays on disk.
     */
    private boolean isGallery = false;

    /**
     * Null until onUploadSuccess parses a recognition reply. updateNextButtonState keeps Next
     * disabled while it is null, and the Next handler writes the edited fields back into it before
     * passing it on.
     */
    private AppSdkTruckInfoEntity appSdkTruckInfoEntity;

    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;//行驶证正面的信息
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;//行驶证背面的信息
    /**
     * Read from the launching intent in initViews and only passed on unchanged to the next screen.
     */
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. openCamera launches it, and onCameraResult receives the
     * camera's answer.
     */
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCameraResult(result)
    );
    /**
     * Image for the current upload: the camera target path set in onGranted, or the real path of
     * the gallery pick. onCameraResult, uploadImage and onUploadSuccess all read it, so a newer
     * pick replaces the older one.
     */
    File file;

    /**
     * 扫描车辆行驶证为 1
     */
    private int requestCode;

    /**
     * The binding is inflated and set as content before setupTitleBar and initViews run, because
     * both methods dereference it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityAppSdkRegisterTruckInfoBinding = ActivityRegisterTruckInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterTruckInfoBinding.getRoot());
        setupTitleBar();
        initViews();
    }

    /**
     * Reads the three recognition objects passed in by the previous screen, marks the step header,
     * and registers click and text listeners. All five text fields share this activity as their
     * TextWatcher, so an edit to any of them re-runs updateNextButtonState.
     */
    private void initViews() {

        // The two labels come from StringResolver; their order fixes which position means camera
        // and which means gallery in onItemClick.
        recyclerViewDotSelectMapAdapter = new DotSelectMapAdapter(this, new String[]{StringResolver.decode(""), StringResolver.decode("")});//相册定义
        recyclerViewDotSelectMapAdapter.setOnItemClickListener(this);

        //获取行驶证信息
        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringResolver.decode(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringResolver.decode(""));
        appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringResolver.decode(""));

        // The step header disables the previous-step label and shows the selected icon on the
        // current step.
        activityAppSdkRegisterTruckInfoBinding.layoutRegisterStep.previousStepText.setEnabled(false);
        activityAppSdkRegisterTruckInfoBinding.layoutRegisterStep.currentStepIcon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterTruckInfoBinding.layoutRegisterStep.currentStepText.setEnabled(true);

        activityAppSdkRegisterTruckInfoBinding.llTruckVehicleRegistrationCertificate.setOnClickListener(this);
        activityAppSdkRegisterTruckInfoBinding.btnNext.setOnClickListener(this);
        activityAppSdkRegisterTruckInfoBinding.etIssueDate.addTextChangedListener(this);//发证日期
        activityAppSdkRegisterTruckInfoBinding.etPlateNumber.addTextChangedListener(this);//车牌号码
        activityAppSdkRegisterTruckInfoBinding.etRegisterDate.addTextChangedListener(this);//注册日期
        activityAppSdkRegisterTruckInfoBinding.etBrandModel.addTextChangedListener(this);//品牌型号
        activityAppSdkRegisterTruckInfoBinding.etVehicleIdentificationNumber.addTextChangedListener(this);//车辆识别代号

        initInputFilter();
    }

    /**
     * 过滤输入
     */
    private void initInputFilter() {
        EditTextUtils.limitPlateInput(activityAppSdkRegisterTruckInfoBinding.etPlateNumber);//限制车牌输入
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {

        // The cast throws ClassCastException unless the title bar sits in a LinearLayout. Setting
        // the top margin to the status bar height keeps the bar below the status bar; for example,
        // a 72 px status bar gives a 72 px margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterTruckInfoBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterTruckInfoBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkRegisterTruckInfoBinding.titleBar.getTitleButton().setText(StringResolver.decode(""));
        activityAppSdkRegisterTruckInfoBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button's id is handled in onViewClick, which finishes the activity.
        activityAppSdkRegisterTruckInfoBinding.titleBar.getLeftButton().setOnClickListener(this);
    }


    @Override
    public void onViewClick(View v) {
        // Dispatches by view id: the license area opens the source dialog, the back button closes
        // the screen, and Next validates and moves on.
        int id = v.getId();
        if (id == R.id.ll_truck_vehicle_registration_certificate) {

            //申请页面车辆行驶证
            showSelectDialog();

        } else if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.etclibrary_btn_next) {
            // The plate to check is the province label plus the edited part with all spaces
            // removed. For example, province "X" and field "A 12345" give "XA12345", which must
            // equal the plate recognised on the front of the license exactly (equals is
            // case-sensitive). Otherwise the error label is shown and navigation stops.
            String afterNumberPlateNo = activityAppSdkRegisterTruckInfoBinding.etPlateNumber.getText().toString().trim().replaceAll(" ", "");//车牌号
            String preNumberPlateNo = activityAppSdkRegisterTruckInfoBinding.tvPlateProvince.getText().toString().trim();//车牌号 省市
            String numberPlateNo = preNumberPlateNo + afterNumberPlateNo;
            if (!appSdkOCRDrivingLicenseFront.getResult().getPlateNumber().getValue().equals(numberPlateNo)) {
                activityAppSdkRegisterTruckInfoBinding.tvPlateNumberError.setVisibility(View.VISIBLE);
                return;
            }
            //汽车信息确认完成
            appSdkTruckInfoEntity.setBrandModel(activityAppSdkRegisterTruckInfoBinding.etBrandModel.getText().toString().trim());//品牌型号填写
            // Values the user edited overwrite the recognised ones in the entity before it is sent
            // on.
            appSdkTruckInfoEntity.setRegisterDate(activityAppSdkRegisterTruckInfoBinding.etRegisterDate.getText().toString().trim());//注册日期
            appSdkTruckInfoEntity.setIssueDate(activityAppSdkRegisterTruckInfoBinding.etIssueDate.getText().toString().trim());//发证日期
            appSdkTruckInfoEntity.setVin(activityAppSdkRegisterTruckInfoBinding.etVehicleIdentificationNumber.getText().toString().trim());//车辆识别代号

            // Passes all four objects under keys resolved by StringResolver; the next screen must
            // read them back under the same keys.
            startActivity(new Intent(this, AppSdkRegisterTruckAppearancePhotoActivity.class)
                    .putExtra(StringResolver.decode(""), appSdkTruckInfoEntity)
                    .putExtra(StringResolver.decode(""), appSdkVehicleOcrEntity)
                    .putExtra(StringResolver.decode(""), appSdkOCRDrivingLicenseFront)
                    .putExtra(StringResolver.decode(""), appSdkOCRDrivingLicenseBack)
            );
        }
    }

    /**
     * 显示选择dialog
     */
    private void showSelectDialog() {
        // A fresh dialog is built on each tap, so earlier listeners are not reused.
        appSdkBottomSelectDialog = new BottomSelectDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setCancelEnabled(true);
        // Closing through the dialog's own control dismisses the instance stored in the field.
        appSdkBottomSelectDialog.setOnCloseListener(() -> dismissSelectDialog());
        appSdkBottomSelectDialog.show();
    }

    /**
     * 关闭dialog
     */
    private void dismissSelectDialog() {
        appSdkBottomSelectDialog.dismiss();
    }

    /**
     * 图片上传
     */
    private void uploadImage(File file) throws FileNotFoundException {
        // Logs whether the parent directory of the image exists or could be created, before the
        // file is attached.
        LogUtils.e(FileUtils.createOrExistsParentDir(file));

        // Marks the pending request as the license recognition; onUploadSuccess ignores replies
        // while requestCode holds any other value.
        requestCode = 1;

        //sourceId：随机UUID；时间戳：秒
        String sourceId = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;

        RequestParams requestParams = new RequestParams();
        // The image goes in as a file part, and forcing the multipart content type makes loopj
        // send the request as multipart form data.
        requestParams.put(StringResolver.decode(""), file);
        requestParams.setForceMultipartEntityContentType(true);

        // ApiRequest receives the parameters, an endpoint key, this activity as context, the
        // sourceId and the time; with this activity set as listener, the reply arrives in
        // onUploadSuccess or onUploadError.
        ApiRequest apiRequest = new ApiRequest(requestParams, StringResolver.decode(""), this, sourceId, time);
        apiRequest.setResponseListener(this);
        apiRequest.request();

    }

    @Override
    public void onUploadError(int code, String message) {
        // Shows the server or network message through MessageHelper; the form and entity are left
        // untouched.
        MessageHelper.getInstance().show(message, this);//提示上传信息
    }


    @Override
    public void onUploadSuccess(String message) {
        // Runs only for the license recognition request that uploadImage marks with requestCode 1.
        if (requestCode == 1) {

            if (!isGallery) {
                FileUtils.delete(file);
            }
            // Parses the JSON reply with Gson and replaces any entity from an earlier upload.
            appSdkTruckInfoEntity = GsonUtils.fromJson(message, AppSdkTruckInfoEntity.class);
            String carNo = appSdkTruckInfoEntity.getPlateNumber();
            if (TextUtils.isEmpty(carNo)) {
                MessageHelper.getInstance().show(StringResolver.decode(""), this);
                return;
            }
            // Splits the plate: the first character goes to the province label, and the rest gets
            // a space after its first character. For example, "XA12345" gives province "X" and
            // field "A 12345", the same form that the Next check strips spaces from.
            String substring = carNo.substring(0, 1);

            String substring1 = carNo.substring(1);
            StringBuilder substring2 = new StringBuilder(substring1);
            substring2.insert(1, " ");

            activityAppSdkRegisterTruckInfoBinding.tvPlateProvince.setText(substring);

            // Clears any mismatch error from an earlier attempt; INVISIBLE keeps the label's space
            // in the layout.
            activityAppSdkRegisterTruckInfoBinding.tvPlateNumberError.setVisibility(View.INVISIBLE);

            // Each setText fires onTextChanged, so the Next button is re-evaluated while the
            // fields fill, with the entity already assigned.
            activityAppSdkRegisterTruckInfoBinding.etPlateNumber.setText(substring2.toString());

            activityAppSdkRegisterTruckInfoBinding.etBrandModel.setText(appSdkTruckInfoEntity.getBrandModel());//汽车厂牌型号
            activityAppSdkRegisterTruckInfoBinding.etVehicleIdentificationNumber.setText(appSdkTruckInfoEntity.getVin());//车辆识别代号
            activityAppSdkRegisterTruckInfoBinding.etRegisterDate.setText(appSdkTruckInfoEntity.getRegisterDate());//注册日期
            activityAppSdkRegisterTruckInfoBinding.etIssueDate.setText(appSdkTruckInfoEntity.getIssueDate());//发证日期
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //设置下一步的按钮状态
        updateNextButtonState();
    }

    /**
     * Next is enabled only when all five trimmed fields are non-empty and an entity has been
     * parsed; a field holding only spaces counts as empty.
     */
    private void updateNextButtonState() {
        String departTextS = activityAppSdkRegisterTruckInfoBinding.etBrandModel.getText().toString().trim();//品牌型号
        String departTextF = activityAppSdkRegisterTruckInfoBinding.etRegisterDate.getText().toString().trim();//注册日期
        String departTextT = activityAppSdkRegisterTruckInfoBinding.etPlateNumber.getText().toString().trim();//车牌号码
        String departTextN = activityAppSdkRegisterTruckInfoBinding.etIssueDate.getText().toString().trim();//发证日期
        String departTextX = activityAppSdkRegisterTruckInfoBinding.etVehicleIdentificationNumber.getText().toString().trim();//车架号
        activityAppSdkRegisterTruckInfoBinding.btnNext.setEnabled(!TextUtils.isEmpty(departTextS) && !TextUtils.isEmpty(departTextF) && !TextUtils.isEmpty(departTextT) && !TextUtils.isEmpty(departTextN) && !TextUtils.isEmpty(departTextX) && appSdkTruckInfoEntity != null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                isGallery = false;
                openCamera();
                break;
            case 1:
                isGallery = true;
                openGallery();
                break;
        }
        // Runs for every position, including any outside 0 and 1, so the dialog always closes
        // after a tap.
        appSdkBottomSelectDialog.dismiss();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Single-selection gallery with the built-in camera hidden. Picks are compressed at
        // quality 50 into the compressed pictures path, and preview is skipped, so one tap returns
        // the image.
        PictureSelector.create(AppSdkRegisterTruckInfoActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(ImageEngineProvider.getInstance())
                .minimumCompressSize(100)
                .isCompress(true)
                .compressQuality(50)
                .isPreviewImage(false)
                .compressSavePath(PathUtils.getCompressedPicturesPath())
                .setPictureUIStyle(EditTextUtils.getPictureUIStyle())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // SINGLE mode guarantees at most one item, and onResult is only invoked
                        // with a selection, so index 0 is the pick.
                        LocalMedia mediaFile = result.get(0);
                        String photoPath = mediaFile.getRealPath();
                        // Uses the real path rather than a content URI, so File and ImageUtils can
                        // read it directly.
                        file = new File(photoPath);
                        activityAppSdkRegisterTruckInfoBinding.ivVehicleLicense.setImageBitmap(ImageUtils.getBitmap(file));//显示转换

                        // The preview and tip update right away, before the upload finishes.
                        activityAppSdkRegisterTruckInfoBinding.layoutVehicleLicensePhoto.setBackgroundColor(Color.parseColor(StringResolver.decode("")));
                        activityAppSdkRegisterTruckInfoBinding.tvVehicleLicenseTip.setText(StringResolver.decode(""));
                        activityAppSdkRegisterTruckInfoBinding.tvVehicleLicenseTip.setTextColor(Color.WHITE);

                        // A FileNotFoundException is only logged, so the preview stays while no
                        // recognition request is sent.
                        try {
                            uploadImage(file);
                        } catch (FileNotFoundException e) {
                            LogUtils.e(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onCancel() {
                        //不需要执行逻辑
                    }
                });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        //动态获取相机使用权限
        PermissionUtils.permission(StringResolver.decode(""))
                .callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        //执行逻辑
                        Intent intent = new Intent(AppSdkRegisterTruckInfoActivity.this, CameraActivity.class);

                        file = new File(PathUtils.getExternalPicturesPath() + StringResolver.decode(""));

                        intent.putExtra(StringResolver.decode(""), file.getAbsolutePath());
                        intent.putExtra(StringResolver.decode(""), StringResolver.decode(""));

                        mStartForResult.launch(intent);
                    }

                    @Override
                    public void onDenied() {
                        AppSdkEtcCustomAlertDialogCopy deniedDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkRegisterTruckInfoActivity.this);
                        deniedDialog.setMessage(getString(R.string.kamenwheel_globalToast_allow_settings_for_camera));
                        deniedDialog.setNegativeButton(getString(R.string.kamenwheel_globalToast_allow_setting_cancel), deniedDialog::dismiss);
                        deniedDialog.setPositiveButton(getString(R.string.kamenwheel_globalToast_allow_setting_confirm), () -> {
                            deniedDialog.dismiss();
                            // The "package" scheme with this package name targets the settings
                            // page of this app.
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                        });
                        deniedDialog.show();
                    }
                }).request();
    }

    /**
     * 拍照返回图片
     */
    private void onCameraResult(ActivityResult result) {
        // Only RESULT_OK is handled; a cancelled capture leaves the preview, the tip and the file
        // field as they were.
        if (result.getResultCode() == Activity.RESULT_OK) {//相机返回
            activityAppSdkRegisterTruckInfoBinding.tvVehicleLicenseTip.setText(StringResolver.decode(""));
            activityAppSdkRegisterTruckInfoBinding.tvVehicleLicenseTip.setTextColor(Color.WHITE);//白色

            // Reads the photo from the path passed to CameraActivity, the same file that is then
            // uploaded.
            activityAppSdkRegisterTruckInfoBinding.ivVehicleLicense.setImageBitmap(ImageUtils.getBitmap(file));//显示转换
            activityAppSdkRegisterTruckInfoBinding.layoutVehicleLicensePhoto.setBackgroundColor(Color.parseColor(StringResolver.decode("")));
            try {
                uploadImage(file);
            } catch (FileNotFoundException e) {
                LogUtils.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Required by ResponseListener; this screen takes no action on it.
     */
    @Override
    public void onCallbackResult(Object data) {
    }
}
