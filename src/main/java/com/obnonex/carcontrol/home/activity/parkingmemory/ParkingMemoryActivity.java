/*
 * Shows a 3D parking-memory scene of the vehicle, or a tip panel when the scene can't be shown. On
 * create it sets up the shared panorama config and hides both containers. It then builds the save
 * directory and checks storage permissions before asking the presenter to look up data by VIN. The
 * contract's view methods are overridden here: build3DImage swaps the scene container in and
 * starts the GL thread, while setTipViews swaps the tip panel in. The tip button's text doubles as
 * its state, since clickSetup picks its action by comparing that text.
 */
package com.obnonex.carcontrol.home.activity.parkingmemory;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyderen.sdk.core.utils.PermissionUtil;
import com.cyderen.sdk.panorama.BmPanoramaClient;
import com.cyderen.sdk.panorama.BmPanoramaConfig;
import com.cyderen.sdk.panorama.basemodel.BaseFileSource;
import com.cyderen.sdk.panorama.obj.ObjFileSource;
import com.cyderen.sdk.panorama.ply.PlyFileSource;
import com.cyderen.sdk.panorama.view.PanoramaGLView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.R2;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.constant.parkingMemory.FileType;
import com.obnonex.carcontrol.home.utils.RootPathUtils;
import com.welreria.mgbase.util.LoginUserUtil;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * View side of the parking-memory contract. Every path that changes the two containers sets one to
 * GONE, so at most one of the 3D scene and the tip panel is visible at a time.
 */
public class ParkingMemoryActivity extends ParkingMemoryContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled in by the component in injectComponent. getPresenter hands it to the base class, and
     * checkPermission and clickSetup call it directly.
     */
    @Inject
    protected ParkingMemoryContract.Presenter presenter;
    /**
     * 停车记忆根目录
     */
    private static final String PARKING_MEMORY_DIR = "ParkingMemory";

    /**
     * 默认obj模型缩放比例
     */
    private static final float DEFAULT_OBJ_SCALE = 0.0033f;

    /**
     * 默认ply模型缩放比例
     */
    private static final float DEFAULT_PLY_SCALE = 4.05f;

    /**
     * 文件保存根路径
     */
    private String saveFilesPath;
    /**
     * Shared config taken from its companion singleton in onCreate. onDestroy resets it and clears
     * this reference.
     */
    private BmPanoramaConfig bmPanoramaConfig;

    @BindView(R2.id.flVehicleOverallView)
    FrameLayout flVehicleOverallView;
    /**
     * build3DImage replaces this view's client and starts its GL thread; the restore button resets
     * its scale.
     */
    @BindView(R2.id.glView)
    PanoramaGLView glView;

    @BindView(R2.id.llParkingMemoryTips)
    LinearLayout llParkingMemoryTips;

    @BindView(R2.id.ivTipIcon)
    ImageView ivTipIcon;
    @BindView(R2.id.tvTipContent)
    TextView tvTipContent;
    /**
     * Its visible text selects the click action in clickSetup, so setTipSetupText changes both
     * label and behaviour.
     */
    @BindView(R2.id.btn_carcontrol_parking_memory_tip_setup)
    Button btnTipSetup;

    @BindView(R2.id.tvTime)
    TextView tvTime;
    @BindView(R2.id.btn_carcontrol_parking_memory_center_restore)
    Button btnRestore;

    @Override
    public BaseCarControlPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_parking_memory;
    }

    @Override
    public void injectComponent(CarControlComponent carControlComponent) {
        carControlComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing start comes before super.onCreate and the end hook is the last statement, so
        // together they bracket the whole create.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // init(false) runs before any scene can be built, since build3DImage registers its
        // progress listener on this config.
        bmPanoramaConfig = BmPanoramaConfig.Companion.getInstance();
        bmPanoramaConfig.init(false);
        // 默认隐藏车辆视图与提示视图
        containerVisibility(View.GONE, View.GONE);
        // Example: a root of /storage/app gives /storage/app/ParkingMemory. getSaveFilePath builds
        // on this value, so it is assigned before checkPermission can start the presenter's
        // lookup.
        saveFilesPath = RootPathUtils.getFileRootPath(this) + File.separator + PARKING_MEMORY_DIR;

        checkPermission();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // The null check keeps a repeated destroy from touching a config that has already been
        // cleared.
        if (bmPanoramaConfig != null) {
            bmPanoramaConfig.reset();
            bmPanoramaConfig = null;
        }
        super.onDestroy();
    }

    /**
     * 获取文件下载保存的地址
     * eg:/storage/xxxx/ParkingMemory/vin/xxxxfly.ply
     *
     * @param type 文件类型
     * @param url  文件服务器的链接
     * @return 文件下载本地保存路径
     */
    @Override
    String getSaveFilePath(int type, String url) {
        // Example: saveFilesPath /storage/app/ParkingMemory, VIN V1 and a name resolved from type
        // and url as a.ply give /storage/app/ParkingMemory/V1/a.ply. The VIN is read on every
        // call, so files are kept apart per logged-in vehicle.
        return saveFilesPath + File.separator
                + LoginUserUtil.getVin() + File.separator
                + RootPathUtils.getFileNameByUrl(type, url);
    }

    /**
     * 3D视图建立
     *
     * @param filesPath HashMap结构的key：FileType类型 value：文件结构的保存路径
     */
    @Override
    void build3DImage(Map<Integer, String> filesPath) {
        // Shows the scene container and hides the tips before loading; if loading later fails,
        // onError switches back through showRetryPrompt.
        containerVisibility(View.VISIBLE, View.GONE);
        // Each source takes its paths from the map by FileType value. A key absent from the map
        // yields a null path, which is passed on as it is.
        PlyFileSource plyFileSource = getPlyFileSource(filesPath.get(FileType.PARK_TEXTURE.getValue()), filesPath.get(FileType.PARK_FLY.getValue()));
        ObjFileSource objFileSource = getObjFileSource(filesPath.get(FileType.CAR_TEXTURE.getValue()), filesPath.get(FileType.CAR_OBJ.getValue()), filesPath.get(FileType.CAR_MTL.getValue()));
        // The shadow goes through the same OBJ builder and start scale as the car, only with its
        // own texture, obj and mtl files.
        ObjFileSource shadowObjFileSource = getObjFileSource(filesPath.get(FileType.SHADOW_TEXTURE.getValue()), filesPath.get(FileType.SHADOW_OBJ.getValue()), filesPath.get(FileType.SHADOW_MTL.getValue()));
        // 建立client实例，设置车辆模型与阴影模型
        BmPanoramaClient client = new BmPanoramaClient.Builder(plyFileSource)
                .setCarFile(objFileSource)
                .setShadowFile(shadowObjFileSource)
                .build();
        // 覆盖内置client
        glView.setBmPanoramaClient(client);
        // 添加进度监听器
        bmPanoramaConfig.addListener(new BmPanoramaConfig.IPanoramaProgressListener() {
            @Override
            public void onPanoramaStatus(int isShowLoading) {
                // The loading status is only logged; no view changes with it here.
                Log.d(TAG, "onPanoramaStatus: " + isShowLoading);
            }

            @Override
            public void onError(Exception e) {
                // 加载出错时显示重新请求的提示
                Log.e(TAG, "onPanoramaStatus error: " + e.toString());
                showRetryPrompt();
            }
        });
        // Started last, once the client and listener are in place, so rendering begins with the
        // sources set above.
        glView.startGLThread();
    }

    /**
     * ply模型资源加载
     *
     * @param textureFilePath 纹理图片完整路径，供底层库加载
     * @param flyFilePath     ply文件完整路径，供底层库加载
     */
    private PlyFileSource getPlyFileSource(String textureFilePath, String flyFilePath) {
        // Paths are wrapped in FileStore as given; nothing here checks that the files exist.
        PlyFileSource plyFileSource = new PlyFileSource();
        plyFileSource.setTextureFilePath(new BaseFileSource.FileStore(textureFilePath));
        plyFileSource.setPlyFilePath(new BaseFileSource.FileStore(flyFilePath));
        // 指定初始化大小
        plyFileSource.setStartScale(DEFAULT_PLY_SCALE);
        return plyFileSource;
    }

    /**
     * obj模型资源加载
     *
     * @param textureFilePath 纹理图片完整路径，供底层库加载
     * @param objFilePath     obj模型完整路径，供底层库加载
     * @param mtlFilePath     mtl颜色完整路径，供底层库加载
     */
    private ObjFileSource getObjFileSource(String textureFilePath, String objFilePath, String mtlFilePath) {
        ObjFileSource objFileSource = new ObjFileSource();
        objFileSource.setTextureFileName(new BaseFileSource.FileStore(textureFilePath));
        objFileSource.setObjFileName(new BaseFileSource.FileStore(objFilePath));
        objFileSource.setMtlFileName(new BaseFileSource.FileStore(mtlFilePath));
        // 同理，指定其初始缩放大小
        objFileSource.setStartScale(DEFAULT_OBJ_SCALE);
        return objFileSource;
    }

    /**
     * 3D视图加载失败提示，显示刷新提示
     */
    private void showRetryPrompt() {
        // Shows the setup button with the failure icon and text, then relabels it with the
        // request-again string, which clickSetup maps to presenter.getVehicleStatus.
        setTipViews(true, R.drawable.carcontrol_ic_parking_memory_get_failed, R.string.carcontrol_text_parking_memory_get_failed);
        setTipSetupText(R.string.carcontrol_text_request_again);
    }

    @Override
    void setTipSetupText(int tipSetupTextRes) {
        // The label set here is exactly what clickSetup later compares against.
        btnTipSetup.setText(tipSetupTextRes);
    }

    @Override
    void setTime(String time) {
        // The time string is inserted into the photo-time format resource unchanged; no parsing
        // happens here.
        tvTime.setText(getString(R.string.carcontrol_text_take_photo_time, time));
    }

    /**
     * 显示提示视图，设置图标、提示文字及设置按钮的显隐
     *
     * @param btnTipSetupVisible 设置按钮是否可见
     * @param tipIconRes         图标资源ID
     * @param tipTextRes         提示文字资源ID
     */
    @Override
    void setTipViews(boolean btnTipSetupVisible, int tipIconRes, int tipTextRes) {
        // Always swaps the tip panel in and the scene out, even if a scene was showing.
        containerVisibility(View.GONE, View.VISIBLE);
        int visibility = btnTipSetupVisible ? View.VISIBLE : View.GONE;
        btnTipSetup.setVisibility(visibility);
        // Each visibility change is also passed to the visibility hook with the same value.
        VdsAgent.onSetViewVisibility(btnTipSetup, visibility);
        ivTipIcon.setImageResource(tipIconRes);
        tvTipContent.setText(tipTextRes);
    }

    /**
     * VEHICLE内容器/Tips内容器的显隐
     *
     * @param flVehicleOverallViewVisible Vehicle容器的显隐值
     * @param llParkingMemoryTipsVisible  Tips容器的显隐值
     */
    private void containerVisibility(int flVehicleOverallViewVisible, int llParkingMemoryTipsVisible) {
        // Sets the vehicle container first, then the tips, and mirrors each setVisibility to the
        // hook.
        flVehicleOverallView.setVisibility(flVehicleOverallViewVisible);
        VdsAgent.onSetViewVisibility(flVehicleOverallView, flVehicleOverallViewVisible);
        llParkingMemoryTips.setVisibility(llParkingMemoryTipsVisible);
        VdsAgent.onSetViewVisibility(llParkingMemoryTips, llParkingMemoryTipsVisible);
    }

    @OnClick({R2.id.btn_carcontrol_parking_memory_back, R2.id.btn_carcontrol_parking_memory_more,
            R2.id.btn_carcontrol_parking_memory_tip_setup, R2.id.btn_carcontrol_parking_memory_center_restore})
    public void onViewClicked(View view) {
        // The More button and the setup button, when its text is the setup label, open the same
        // settings screen.
        int id = view.getId();
        if (id == R.id.btn_carcontrol_parking_memory_back) {
            finish();
        } else if (id == R.id.btn_carcontrol_parking_memory_more) {
            startTakePhotoSettingActivity();
        } else if (id == R.id.btn_carcontrol_parking_memory_tip_setup) {
            clickSetup(((Button) view).getText().toString());
        } else if (id == R.id.btn_carcontrol_parking_memory_center_restore) {
            // The back and restore buttons act directly here, without going through the presenter.
            glView.resetScale();
        }
    }

    /**
     * 提示按钮点击处理
     *
     * @param text 去前往或重新请求
     */
    private void clickSetup(String text) {
        // The text, not a flag, holds the button's mode: the setup label opens settings and the
        // request-again label asks the presenter again. Any other label does nothing.
        if (text.equals(getString(R.string.carcontrol_text_setup))) {
            startTakePhotoSettingActivity();

        } else if (text.equals(getString(R.string.carcontrol_text_request_again))) {
            presenter.getVehicleStatus();
        }
    }

    /**
     * 打开设置界面
     */
    private void startTakePhotoSettingActivity() {
        Intent intent = new Intent(this, TakePhotoSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 检测外部读写权限
     */
    private void checkPermission() {
        // Runtime permissions exist only from API 23 on, so older devices go straight to
        // presenter.findByVin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests storage read, storage write and phone state together. When granted, the VIN
            // lookup starts; otherwise showPermissionTip gets the always-denied flag and the list
            // of refused permissions.
            PermissionUtil.INSTANCE.request(this, new PermissionUtil.Callback() {
                @Override
                public void action(boolean granted, boolean isAlwaysDenied, @NotNull List<String> deniedPermissions) {
                    if (granted) {
                        presenter.findByVin();
                    } else {
                        showPermissionTip(isAlwaysDenied, deniedPermissions);
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
        } else {
            presenter.findByVin();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key, including Back, straight to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin hook runs before super and the end hook after it, so the time spent in super
        // is what gets recorded.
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
        // Start reports the activity as started before super and records the end hook after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop reports only a stopped event before super, with no end hook after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
