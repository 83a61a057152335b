/*
 * Lets the user photograph a driving licence, compress the photo through the presenter, preview
 * it, and send the compressed file for upload. Tapping the image asks for camera and storage
 * permissions, then starts PhotoUtils.takePhoto. A result for request code 1001 leads to the
 * presenter's luBan compression, and luBanSucceed stores the path and enables the confirm button.
 * Confirm checks the network and the file before calling uploadDrivingLicense2Oss, and a match
 * result is routed on by matchDrivingLicenseSucess. The captured file is shared through the static
 * PhotoUtils.SRC_FILE, and the compressed result through luBanPath.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.UploadDrivingLicenseContract;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseAuthResponseBeans;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.PhotoUtils;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * @ Description:  上传行驶证
 */
@Route(path = "/benefits/uploadDrivinglicense")
public class UploadDrivingLicenseActivity extends ToolbarNewActivity implements UploadDrivingLicenseContract.UploadDrivingLicenseView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.iv_drivinglicense)
    ImageView drivingLicenseImg;
    @BindView(R2.id.btn_confirm_upload)
    Button confirmUploadBtn;
    @Inject
    UploadDrivingLicenseContract.UploadDrivingLicensePresenter mPresenter;
    /**
     * Path of the last compressed image; it is set only in luBanSucceed, so it stays null until a
     * compression succeeds. The confirm button's enabled state is derived from it.
     */
    private String luBanPath;

    public UploadDrivingLicenseActivity() {
        super();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_upload_drivinglicense;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText("车辆基础信息认证绑定");
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // Both handlers are wired through RxUtils.clicks with a 1000 ms interval argument.
        RxUtils.clicks(drivingLicenseImg, 1000L, this::onDrivingLicenseImageClicked);
        RxUtils.clicks(confirmUploadBtn, 1000L, this::onConfirmUploadClicked);
    }

    public void onDrivingLicenseImageClicked(Object obj) throws Throwable {
        takePic();
    }

    public void onConfirmUploadClicked(Object object) throws Throwable {
        // Checked first, so an offline tap only shows the resource message and never reaches the
        // file check or the presenter.
        if (!NetworkUtils.isConnected()) {
            showMessage(getResources().getString(R.string.maintain_benefits_net_error));
            return;
        }
        File file = new File(luBanPath);
        // The compressed file can disappear between compression and confirmation, so its existence
        // is rechecked here and a toast is shown instead of uploading.
        if (file.exists()) {
            mPresenter.uploadDrivingLicense2Oss(this, file);
        } else {
            MGToast.showShortToast(this, "文件不存在!");
        }
    }

    @Override
    protected void injectComponent() {
        // Fills mPresenter, passing this activity as the view and wrapping the base mDataManager
        // in MaintainDataManager. The presenter calls below depend on this having run.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is accepted only when all four conditions hold: OK result, request code 1001,
        // and a static SRC_FILE that is non-null and exists on disk.
        if (resultCode == RESULT_OK && requestCode == 1001
                && PhotoUtils.SRC_FILE != null && PhotoUtils.SRC_FILE.exists()) {
            // Runs before compression, so it reflects the luBanPath of any earlier successful
            // compression. The button state is updated again in luBanSucceed.
            checkConfirmUploadBtn();
            luBan(PhotoUtils.SRC_FILE.getAbsolutePath(), PhotoUtils.getLuBanCompressPath());
        }
    }

    public void checkConfirmUploadBtn() {
        // Null and "" both count as empty, so the button is enabled only after a compression has
        // stored a path.
        if (!TextUtils.isEmpty(luBanPath)) {
            confirmUploadBtn.setEnabled(true);
        } else {
            confirmUploadBtn.setEnabled(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // getBoolean returns false when "ReUpload" is absent, so only an explicit true resets
            // the preview. luBanPath is left unchanged.
            boolean boo = bundle.getBoolean("ReUpload");
            if (boo) {
                drivingLicenseImg.setImageResource(R.drawable.maintain_drivinglicense_default);
            }
        }
    }

    /**
     * 启动照相功能
     */
    private void takePic() {
        // All three permissions are requested together, and the single Boolean result is handed to
        // onPermissionResult.
        RxPermissionUtils.applyPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    public void onPermissionResult(Boolean aBoolean) throws Throwable {
        // On false the camera is simply not opened; no message is shown.
        if (aBoolean) {
            PhotoUtils.takePhoto(UploadDrivingLicenseActivity.this);
        }
    }


    /**
     * 压缩前调用
     *
     * @param src  源文件路径
     * @param path 压缩文件路径
     */
    private void luBan(String src, String path) {
        // Repeats the existence check from onActivityResult so that any other caller also gets a
        // toast rather than a compression call on a missing file.
        if (!PhotoUtils.SRC_FILE.exists()) {
            MGToast.showShortToast(this, "获取图片失败");
            return;
        }
        mPresenter.luBan(this, src, path);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    public void luBanSucceed(String path) {
        // 修改行驶证
        GlideManager.get(this).load(path)
                .placeholder(R.drawable.maintain_drivinglicense_default)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(R.drawable.maintain_drivinglicense_default)
                .into(drivingLicenseImg);

        // Stored after the preview load is requested, then used to enable the button and later
        // read by onConfirmUploadClicked.
        luBanPath = path;
        checkConfirmUploadBtn();
    }

    @Override
    public void matchDrivingLicenseSucess(MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans bean) {
        Bundle bundle = new Bundle();
        // The match result bean is passed as a Serializable under "auth_result" to the
        // "/benefits/matchDrivingLicense" route.
        bundle.putSerializable("auth_result", bean);
        RouterManager.navigation("/benefits/matchDrivingLicense", bundle);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base setup is included in the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void showLoading(CharSequence sequence) {
        super.showLoading(sequence);
    }
}
