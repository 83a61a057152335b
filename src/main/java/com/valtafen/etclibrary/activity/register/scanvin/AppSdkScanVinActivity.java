/*
 * Registers the user's vehicle by finding one nearby ETC device over Bluetooth, then moves on to
 * the vehicle information screen. On creation it requests the vehicle type. The search button asks
 * for a permission and then calls checkBluetooth, which either prompts the user to enable
 * Bluetooth or starts a ten-second BluetoothScanCountDownTimer alongside a background scan on the
 * bound BluetoothLeService_activation. The timer picks the device and connects to it, and
 * GattUpdateReceiver then fills obuId and carBrand and chooses the next request. All six network
 * requests share the requestCode field, which onSuccess switches on; the receiver is registered in
 * onResume and unregistered in onPause, and the service is bound in onResume and unbound in
 * onDestroy.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.databinding.ActivityAppSdkScanVinBinding;
import com.valtafen.etclibrary.entity.AppSdkVehicleTypeEntity;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.utils.ActivationStatistics;
import com.valtafen.etclibrary.utils.LinkMovementFactory;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.TaskDispatcher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 车辆声明
 */
public class AppSdkScanVinActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, ResponseListener {
    /**
     * Filled by the vehicle-type response (case 1) and null until then; the next button refuses to
     * proceed while it is null, because its type and brand are passed to the next screen.
     */
    AppSdkVehicleTypeEntity appSdkVehicleTypeEntity;
    /**
     * Package-private so that the timer and the receiver classes can change views and click
     * listeners directly.
     */
    ActivityAppSdkScanVinBinding activityAppSdkScanVinBinding;
    /**
     * The ten-second scan timer; onDestroy cancels it, and cancelCountdown forces its finish.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts as the session user's phone number and is replaced in updatePhoneNumber;
     * requestQueryUser and requestLoginStatus send this value.
     */
    private String sendMinistryCenterPhoneNumber;
    /**
     * Raw body of the login-status response (case 2); onViewClick compares it to decide between
     * verifying the SMS code and navigating directly.
     */
    private String isLoginMinistryCenter;
    /**
     * Values 1 to 6 identify the request whose answer onSuccess is handling; each request method
     * sets it before sending.
     */
    private int requestCode;
    /**
     * Result of the query-user request (case 3); while it is null and the ministry-center panel is
     * visible, the next button only shows a toast.
     */
    private IsNewUserEntity appSdkIsNewUserEntity;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set when the service connects and cleared when it disconnects; onPause checks it for null
     * before stopping the scan.
     */
    BluetoothLeService_activation mBluetoothLeService;
    /**
     * SMS resend countdown drawn on the get-code text; it is started only after the SMS request
     * succeeds (case 5).
     */
    private SmsCountDownTimer timeCountDown;

    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    /**
     * Name of the single device found, set by the timer and later shown by the receiver.
     */
    String searchName;
    /**
     * Set by the receiver from the device-info broadcast; both the button state and the next
     * screen depend on it.
     */
    String obuId;
    String carBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before initTitleBar and initViews,
        // which both reach views through it.
        activityAppSdkScanVinBinding = ActivityAppSdkScanVinBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinBinding.getRoot());
        initTitleBar();
        initViews();
        // Records an operation entry built from the session user id and name, with the remaining
        // fields left blank.
        LoginInfoEntity loginInfoEntity = new LoginInfoEntity(StringResolver.resolve(""), StringResolver.resolve(""), "", "", SessionManager.getInstance().getUserId(), "", SessionManager.getInstance().getUserName(), "", "", "");
        OperationRecorder.getInstance().record(loginInfoEntity);
        ActivationStatistics.onEvent(StringResolver.resolve(""));
    }

    private void initViews() {
        sendMinistryCenterPhoneNumber = SessionManager.getInstance().getUserInfo().getPhoneNumber();
        // 60000 ms total at 1000 ms ticks gives sixty one-second updates on the get-code text.
        timeCountDown = new SmsCountDownTimer(60000, 1000, activityAppSdkScanVinBinding.tvMinistryCenterGetSmsCode, this);
        activityAppSdkScanVinBinding.etclibraryBtnNext.setOnClickListener(this);
        //设置步骤指示状态
        activityAppSdkScanVinBinding.layoutStep.tvStepOne.setEnabled(false);
        activityAppSdkScanVinBinding.layoutStep.ivStepTwo.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkScanVinBinding.layoutStep.tvStepTwo.setEnabled(true);
        activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(this);
        activityAppSdkScanVinBinding.tvMinistryCenterGetSmsCode.setOnClickListener(this);
        // Both the SMS code field and the device name feed onTextChanged, so the next button
        // follows typed codes and a found device.
        activityAppSdkScanVinBinding.etSmsCode.addTextChangedListener(this);
        activityAppSdkScanVinBinding.tvDeviceName.addTextChangedListener(this);

        activityAppSdkScanVinBinding.tvAgreement.setMovementMethod(LinkMovementFactory.getInstance());
        String content = activityAppSdkScanVinBinding.tvAgreement.getText().toString().trim();
        SpannableString spannableString = new SpannableString(content);
        // The last four characters of the agreement text are coloured and made clickable; for text
        // of length 20 the span covers indices 16 to 20. Text shorter than four characters would
        // give a negative start, and setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), content.length() - 4, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置部分文字颜色
        spannableString.setSpan(clickableSpan, content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkScanVinBinding.tvAgreement.setText(spannableString);

        // The vehicle type is fetched as soon as the screen is built; the scan timer's brand check
        // later relies on this result.
        requestVehicleType();
    }

    private void initTitleBar() {
        // 沉浸式状态栏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkScanVinBinding.titleBar.getLayoutParams();
        // The title bar is pushed down by the status bar height so it is not drawn under the
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkScanVinBinding.titleBar.setLayoutParams(layoutParams);

        activityAppSdkScanVinBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        activityAppSdkScanVinBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkScanVinBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Every listener set to this activity is dispatched here by view id.
        int id = v.getId();
        if (id == R.id.etclibrary_btn_next) {
            if (appSdkIsNewUserEntity == null) {
                if (activityAppSdkScanVinBinding.llMinistryCenter.getVisibility() == View.VISIBLE) {
                    MessageHelper.getInstance().showToast(StringResolver.resolve(""), this);
                    return;
                }
            }
            if (appSdkVehicleTypeEntity == null) {
                MessageHelper.getInstance().showToast(StringResolver.resolve(""), this);
                return;
            }
            // When the login-status response matches, the SMS code is verified first and case 4
            // navigates on success; otherwise the screen opens at once with the same extras.
            if (StringResolver.resolve("").equals(isLoginMinistryCenter)) {
                requestUserCheck();
            } else {
                // The brand sent is the one read from the device when the receiver filled it,
                // falling back to the vehicle entity's brand.
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra(StringResolver.resolve(""), appSdkVehicleTypeEntity.getVehicleType())
                        .putExtra(StringResolver.resolve(""), TextUtils.isEmpty(carBrand) ? appSdkVehicleTypeEntity.getBrand() : carBrand)
                        .putExtra(StringResolver.resolve(""), obuId));
            }
        } else if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.tv_search_etc_devices) {
            // A device search always starts with the permission request; scanning happens only
            // through onGranted.
            requestPermissions();
        } else if (id == R.id.tv_ministry_center_get_sms_code) {
            requestSmsCode();
        }
    }

    private void requestSmsCode() {
        // The code is set before sending and captured by listenerFor, so the answer is handled as
        // case 5.
        requestCode = 5;
        // The request id is a random UUID string with a resolved substring removed, and the
        // timestamp is in seconds; every request method builds both the same way.
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        // Integer division drops the milliseconds, so 12345 ms becomes 12.
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), AppConstants.getUserType());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getPhoneNumber());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, requestId, requestTimestamp);
        apiRequest.setListener(listenerFor(requestCode));
        apiRequest.request();
    }

    private void requestUserCheck() {
        // The trimmed SMS code and the session phone are sent; success is handled as case 4, which
        // opens the next screen.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), AppConstants.getUserType());
        params.put(StringResolver.resolve(""), activityAppSdkScanVinBinding.etSmsCode.getText().toString().trim());
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getPhoneNumber());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, requestId, requestTimestamp);
        apiRequest.setListener(listenerFor(requestCode));
        apiRequest.request();
    }

    final void requestQueryUser() {
        // Called by the receiver after the device reports its info; case 3 then checks login
        // status or asks the user to confirm the phone.
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), AppConstants.getChannelCode());
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getIdNumber());
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getRealName());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        params.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, requestId, requestTimestamp);
        apiRequest.setListener(listenerFor(requestCode));
        apiRequest.request();
    }

    private static void onRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // No rationale is shown; the pending request is handed to TaskDispatcher. The method is
        // static so it can be passed as a method reference.
        TaskDispatcher.dispatch(shouldRequest);
    }

    final void requestPermissions() {
        // A single permission is requested; on grant the Bluetooth check and scan follow.
        PermissionUtils.permission(StringResolver.resolve(""))
                .rationale(AppSdkScanVinActivity::onRationale)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        checkBluetooth();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        // When any permission was denied permanently, the dialog offers the app's
                        // system settings page; otherwise it only informs, with no-op buttons.
                        if (!deniedForever.isEmpty()) {
                            AppSdkEtcCustomAlertDialogCopy settingDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkScanVinActivity.this);
                            settingDialog.setMessage(getString(R.string.kamenwheel_globalToast_allow_setting_for_camera));
                            settingDialog.setCancelVisible(true);
                            settingDialog.setNegativeButton(getString(R.string.kamenwheel_globalToast_allow_setting_cancel), () -> {
                            });
                            settingDialog.setPositiveButton(getString(R.string.kamenwheel_globalToast_allow_setting_confirm), () -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", AppSdkScanVinActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                AppSdkScanVinActivity.this.startActivity(intent);
                                // The activity closes after sending the user to settings, so the
                                // flow restarts from a fresh screen.
                                finish();
                            });
                            settingDialog.show();
                        } else {
                            AppSdkEtcCustomAlertDialogCopy deniedDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkScanVinActivity.this);
                            deniedDialog.setCancelVisible(true);
                            deniedDialog.setMessage(getString(R.string.kamenwheel_globalToast_allow_settings_for_camera));
                            deniedDialog.setNegativeButton(getString(R.string.kamenwheel_globalToast_allow_setting_cancel), () -> {
                            });
                            deniedDialog.setPositiveButton(getString(R.string.kamenwheel_globalToast_allow_setting_confirm), () -> {
                            });
                            deniedDialog.show();
                        }
                    }
                }).request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 搜索蓝牙及连接的服务需要在这里进行注册
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(mGattUpdateReceiver, filter, RECEIVER_NOT_EXPORTED);
        //绑定蓝牙服务
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // BIND_AUTO_CREATE starts the service if needed; once it connects, onServiceConnected runs
        // checkBluetooth, so a scan can begin without a tap.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private void requestLoginStatus() {
        // Sends sendMinistryCenterPhoneNumber, which may have been replaced by updatePhoneNumber;
        // case 2 handles the answer.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, requestId, requestTimestamp);
        apiRequest.setListener(listenerFor(requestCode));
        apiRequest.request();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so no Bluetooth broadcast reaches the receiver
        // while the screen is paused.
        super.onPause();
        //解除广播接收器
        unregisterReceiver(mGattUpdateReceiver);
        //停止扫描
        if (mBluetoothLeService != null) mBluetoothLeService.stopScan();
    }

    /**
     * 处理各种蓝牙事件情况
     */
    private final BroadcastReceiver mGattUpdateReceiver = new GattUpdateReceiver(this);

    /**
     * 解除服务绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from calling onTick or onFinish on views of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbindService(mServiceConnection);
    }


    /**
     * 启动服务的代码回调
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is the service's LocalBinder, which returns the in-process service
            // instance.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            checkBluetooth();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * 获取蓝牙权限后执行的方法
     */
    final void checkBluetooth() {
        //获取蓝牙适配器
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringResolver.resolve(""));
        // Reached from the permission grant, the service connection, and the receiver when the
        // adapter turns off.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // A disabled adapter leads to a prompt, and scanning starts only when it is enabled.
        if (!mBluetoothAdapter.isEnabled()) {
            //提示开启蓝牙
            showEnableBluetoothDialog();
        } else {
            // 开启搜索服务
            startBluetoothScan();
        }
    }

    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy mAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        mAlertDialog.setTitleText(StringResolver.resolve(""));
        mAlertDialog.setMessage(StringResolver.resolve(""));
        // The dialog has no cancel button; its only action opens the system screen named by the
        // resolved intent action.
        mAlertDialog.setCancelVisible(false);
        mAlertDialog.setPositiveButton(StringResolver.resolve(""), () -> goToBluetoothSettings(mAlertDialog));
        mAlertDialog.show();
    }

    private void goToBluetoothSettings(AppSdkEtcCustomAlertDialogCopy mAlertDialog) {
        Intent intent = new Intent(StringResolver.resolve(""));
        startActivity(intent);
        mAlertDialog.dismiss();
    }

    /**
     * The timer starts before the scan thread, so the ten seconds include the one-second delay in
     * connectDevice.
     */
    private void startBluetoothScan() {
        // 开启计时器，如果超过10秒没有弹出绑定成功弹窗，则蓝牙绑定失败
        startScanCountdown();
        // 正常逻辑开启搜索设备服务
        new Thread(() -> connectDevice()).start();
    }

    /**
     * Runs on a background thread; it sleeps one second and then starts a scan for all LE devices,
     * and the timer later reads the results from the service's deviceList.
     */
    private void connectDevice() {
        try {
            Thread.sleep(1000);
            try {
                // 搜索所有的蓝牙设备
                mBluetoothLeService.scanLeDevice(true);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure starting the scan is printed and reported with a toast.
                MessageHelper.getInstance().showToast(StringResolver.resolve(""), this);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void startScanCountdown() {
        // 10000 ms at 1000 ms ticks means ten onTick calls showing 9 down to 0 seconds, then
        // onFinish evaluates the devices found.
        countDownTimer = new BluetoothScanCountDownTimer(this, 10000, 1000).start();
    }

    /**
     * Package-private so that the timer can report scan results; both buttons only dismiss the
     * dialog.
     */
    void showErrorDialog(String message) {
        AppSdkEtcCustomAlertDialogCopy mAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        mAlertDialog.setMessage(message);
        mAlertDialog.setTitleText(StringResolver.resolve(""));
        mAlertDialog.setMessageColor(Color.parseColor(StringResolver.resolve("")));
        mAlertDialog.setNegativeButton(StringResolver.resolve(""), () -> mAlertDialog.dismiss());
        mAlertDialog.setPositiveButton(StringResolver.resolve(""), () -> mAlertDialog.dismiss());
        mAlertDialog.show();
    }

    private void requestVehicleType() {
        //拿到用户新领取的车辆类型
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), AppConstants.getVehicleTypeId());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, requestId, requestTimestamp);
        apiRequest.setListener(listenerFor(requestCode));
        apiRequest.request();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit to the SMS code or the device name re-evaluates the next button.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final void updateSubmitButton() {
        // With the ministry-center panel visible, the button needs both a device id and a
        // non-blank SMS code; otherwise the device id alone is enough. For example, with obuId set
        // and a code of spaces, the trim leaves it empty and the button stays disabled.
        if (activityAppSdkScanVinBinding.llMinistryCenter.getVisibility() == View.VISIBLE) {
            String codeString = activityAppSdkScanVinBinding.etSmsCode.getText().toString().trim();
            activityAppSdkScanVinBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(obuId) && !TextUtils.isEmpty(codeString));
        } else {
            activityAppSdkScanVinBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(obuId));
        }
    }

    /**
     * 应答按发出时的 requestCode 分派：先发的请求晚到时不落入后发请求的分支
     */
    private ResponseListener listenerFor(final int code) {
        return new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                requestCode = code;
                AppSdkScanVinActivity.this.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkScanVinActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onFailure(int code, String message) {
        // Transport failures are shown as a toast with the given message.
        MessageHelper.getInstance().showToast(message, this);
    }

    @Override
    public void onSuccess(String responseData) {
        // The value of requestCode here is the one restored by listenerFor for the request that
        // answered.
        switch (requestCode) {
            case 1:
                //车辆类型返回
                appSdkVehicleTypeEntity = GsonUtils.fromJson(responseData, AppSdkVehicleTypeEntity.class);
                activityAppSdkScanVinBinding.tvVehicleType.setText(appSdkVehicleTypeEntity.getVehicleTypeName());
                break;
            case 2:
                //重新查询用户登录状态
                isLoginMinistryCenter = responseData;
                if (StringResolver.resolve("").equals(isLoginMinistryCenter)) {
                    activityAppSdkScanVinBinding.llMinistryCenter.setVisibility(View.VISIBLE);
                    activityAppSdkScanVinBinding.tvMinistryCenterPhone.setText(PhoneFormatter.format(sendMinistryCenterPhoneNumber));
                }
                // The panel's visibility changes what the button requires, so the button state is
                // recomputed.
                updateSubmitButton();
                break;
            case 3:
                //拿到查询数据
                appSdkIsNewUserEntity = GsonUtils.fromJson(responseData, IsNewUserEntity.class);
                String phoneNumber = appSdkIsNewUserEntity.getPhoneNumber();
                // Status 1 checks login for the existing user, status 2 asks the user to confirm
                // the phone, and any other status does nothing.
                switch (appSdkIsNewUserEntity.getUserStatus()) {
                    case 1:
                        //部中心已有用户，判断本地是否登录状态
                        requestLoginStatus();
                        break;
                    case 2:
                        //部中心无用户
                        showPhoneConfirmDialog(PhoneFormatter.format(phoneNumber), phoneNumber);
                }
                break;
            case 4:
                //开启跳转车辆声明界面
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra(StringResolver.resolve(""), appSdkVehicleTypeEntity.getVehicleType())
                        .putExtra(StringResolver.resolve(""), TextUtils.isEmpty(carBrand) ? appSdkVehicleTypeEntity.getBrand() : carBrand)
                        .putExtra(StringResolver.resolve(""), obuId));
                break;
            case 5:
                // 又开始计时了
                timeCountDown.start();
                MessageHelper.getInstance().showToast(StringResolver.resolve(""), this);
                break;
            case 6:
                // 车辆声明完毕
                updateSubmitButton();
                break;
        }
    }

    final void requestSubmitVehicle() {
        // Called by the receiver when the declare status matches; carBrand and obuId were filled
        // from the device just before.
        requestCode = 6;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), "");
        params.put(StringResolver.resolve(""), appSdkVehicleTypeEntity.getVehicleType());
        params.put(StringResolver.resolve(""), AppConstants.getUserType());
        params.put(StringResolver.resolve(""), carBrand);
        params.put(StringResolver.resolve(""), obuId);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, requestId, requestTimestamp);
        apiRequest.setListener(listenerFor(requestCode));
        apiRequest.request();
    }

    private void showPhoneConfirmDialog(String formattedPhoneNumber, String phoneNumber) {
        AppSdkEtcCustomAlertDialogCopy mAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        mAlertDialog.setTitleText(StringResolver.resolve(""));
        // Back and outside touches are disabled, so the user must pick one of the two buttons.
        mAlertDialog.setBackCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setMessage(StringResolver.resolve("") + formattedPhoneNumber + StringResolver.resolve(""));
        mAlertDialog.setNegativeButton(StringResolver.resolve(""), () -> cancelCountdown(mAlertDialog));
        mAlertDialog.setPositiveButton(StringResolver.resolve(""), () -> updatePhoneNumber(formattedPhoneNumber, phoneNumber, mAlertDialog));
        mAlertDialog.show();
    }

    private void cancelCountdown(AppSdkEtcCustomAlertDialogCopy mAlertDialog) {
        mAlertDialog.dismiss();
        //取消倒计时并按结束处理
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    private void updatePhoneNumber(String formattedPhoneNumber, String phoneNumber, AppSdkEtcCustomAlertDialogCopy mAlertDialog) {
        // The formatted number is shown on the get-code text, and the raw number replaces the one
        // that later requests send.
        activityAppSdkScanVinBinding.tvMinistryCenterGetSmsCode.setText(formattedPhoneNumber);
        sendMinistryCenterPhoneNumber = phoneNumber;
        if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
            //查询部中心用户登录状态
            requestLoginStatus();
        }
        mAlertDialog.dismiss();
    }

    final ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // Opens the agreement screen when the coloured last four characters are tapped.
            startActivity(new Intent(AppSdkScanVinActivity.this, VehicleDeclarationAgreementActivity.class));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The underline is removed; the colour comes from the ForegroundColorSpan set in
            // initViews.
            ds.setUnderlineText(false);                   //去掉超链接的下划线
        }
    };

}
