/*
 * Drives a screen where the user picks a vehicle type, scans over Bluetooth LE for exactly one
 * matching ETC device, reads its OBU data and then moves to the vehicle-information screen. Each
 * server call goes through ApiRequest with this activity as listener: every request method first
 * stores a number in requestCode, and onResponse switches on that number to decide how the reply
 * is read and what runs next. Scanning uses BluetoothLeService_activation, bound in onResume,
 * together with a 10-second CountDownTimer that locks the vehicle-type and search controls until
 * the outcome is known. Device data arrives as broadcasts handled by GattUpdateReceiver, which
 * writes obuId, carBrand and status back into this activity and then starts binding, a vehicle
 * update or a button refresh. When the status reply reveals the SMS panel, the next button also
 * needs a typed verification code, and the code is submitted before moving on.
 */
package com.valtafen.etclibrary.activity.device.rollback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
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
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcRollBackBinding;
import com.valtafen.etclibrary.entity.AppSdkVehicleTypeEntity;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.SpanUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.LinkMovementFactory;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.TaskDispatcher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.WheelOptionsPicker;
import com.valtafen.etclibrary.widgetview.WheelOptionsPickerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own TextWatcher, so edits to the vehicle-type and SMS-code fields re-run
 * refreshSubmitButton, and as its own ResponseListener for every ApiRequest it sends.
 */
public class AppSdkEtcRollBackActivity extends AppSdkBaseActivity implements TextWatcher, ResponseListener {
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Bound service that scans and connects; it is null until onServiceConnected runs, and
     * GattUpdateReceiver reads it directly.
     */
    BluetoothLeService_activation mBluetoothLeService;
    /**
     * Package-private because GattUpdateReceiver updates the search, vehicle-type and device-name
     * views through it.
     */
    ActivityAppSdkEtcRollBackBinding activityAppSdkEtcRollBackBinding;
    /**
     * Code of the request sent last: 1 vehicle types, 2 user status, 3 device binding, 4 SMS-code
     * submit, 5 SMS-code send, 6 vehicle update; onResponse reads it to choose how to parse the
     * reply.
     */
    private int requestCode;
    private ArrayList<AppSdkVehicleTypeEntity> appSdkVehicleTypeEntities = new ArrayList<>();//车型通道列表
    /**
     * Display names kept parallel by index to appSdkVehicleTypeEntities; the picker shows these
     * and maps the chosen index back to the entity.
     */
    private ArrayList<String> vehicleTypeContent = new ArrayList<>();
    /**
     * Vehicle type the user picked; searching is refused while it is null, and its device name
     * decides which scanned device may be connected.
     */
    AppSdkVehicleTypeEntity appSdkVehicleTypeEntity;
    /**
     * Raw body of the user-status reply, compared with a resolved value both to show the SMS panel
     * and to choose between submitting the code and opening the next screen directly.
     */
    private String isLoginMinistryCenter;
    /**
     * Parsed device-binding reply; while it is null and the SMS panel is visible, the next button
     * shows a message instead of continuing.
     */
    private IsNewUserEntity appSdkIsNewUserEntity;
    /**
     * Name of the single scanned device, shown in the device-name view once its data arrives.
     */
    String searchName;
    /**
     * Filled by GattUpdateReceiver from device data; obuId must be non-empty to enable the next
     * button, and an empty carBrand falls back to the vehicle type's brand.
     */
    String obuId, carBrand;
    /**
     * Scan timer; cancelled in onDestroy and by the negative button of the SMS confirm dialog.
     */
    private CountDownTimer countDownTimer;
    /**
     * Timer for the get-code view, started only after the SMS-code request succeeds.
     */
    private SmsCountDownTimer timeCountDown;
    /**
     * Phone used for SMS, status and binding requests; starts as the session user's phone and is
     * replaced by the phone from the binding reply when the user confirms the dialog.
     */
    private String sendMinistryCenterPhoneNumber;

    /**
     * Clickable style for the agreement text; it draws in a parsed color without underline.
     */
    ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(StringResolver.resolve("")));
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView; initViews must come after because it reads the session
        // user and attaches listeners to the bound views.
        activityAppSdkEtcRollBackBinding = ActivityAppSdkEtcRollBackBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcRollBackBinding.getRoot());
        initViews();
        initTitleBar();
    }

    private void initTitleBar() {
        // Pushes the title bar below the status bar by setting its top margin to the status bar
        // height; the cast assumes the title bar sits in a LinearLayout.
        LinearLayout.LayoutParams statusBarParams1 = (LinearLayout.LayoutParams) activityAppSdkEtcRollBackBinding.titleBar.getLayoutParams();
        statusBarParams1.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcRollBackBinding.titleBar.setLayoutParams(statusBarParams1);
        activityAppSdkEtcRollBackBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        activityAppSdkEtcRollBackBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button routes through onViewClick, where the leftButton branch finishes the
        // activity.
        activityAppSdkEtcRollBackBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        // Assumes SessionManager already holds a user; a missing user would fail here before any
        // view is set up.
        sendMinistryCenterPhoneNumber = SessionManager.getInstance().getUser().getPhone();
        // Built with a 60000 ms span and 1000 ms steps and bound to the get-code view.
        timeCountDown = new SmsCountDownTimer(60000, 1000, activityAppSdkEtcRollBackBinding.tvMinistryCenterGetSmsCode, this);

        activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.tvMinistryCenterGetSmsCode.setOnClickListener(this);

        // Both fields re-evaluate the next button after each edit through afterTextChanged.
        activityAppSdkEtcRollBackBinding.etInputVehicleType.addTextChangedListener(this);
        activityAppSdkEtcRollBackBinding.etMinistryCenterSmsCode.addTextChangedListener(this);
        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(this);

        // Step indicator: first step disabled, second step marked as the current one.
        activityAppSdkEtcRollBackBinding.includeStep.tvStepFirst.setEnabled(false);
        activityAppSdkEtcRollBackBinding.includeStep.imgStepSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkEtcRollBackBinding.includeStep.tvStepSecond.setEnabled(true);

        // Needed so the clickable span set below actually receives taps.
        activityAppSdkEtcRollBackBinding.tvAgreement.setMovementMethod(LinkMovementFactory.create());
        // Builds the agreement text from two resolved pieces, the second one coloured with the app
        // colour and carrying agreementSpan.
        SpanUtils.with(activityAppSdkEtcRollBackBinding.tvAgreement).append(StringResolver.resolve(""))
                .setForegroundColor(Color.parseColor(StringResolver.resolve("")))
                .append(StringResolver.resolve(""))
                .setForegroundColor(ContextCompat.getColor(this, R.color.app_sdk_global_color)).setClickSpan(agreementSpan).create();
        // Loads vehicle types at once so the picker has entries; until that reply arrives the
        // picker list is empty.
        requestVehicleTypeList();
    }

    @Override
    protected void onViewClick(View view) {
        // Handles every click registered with this activity; the scan timer removes the
        // vehicle-type and search listeners, so those branches cannot fire while a search is
        // running.
        int id = view.getId();
        if (id == R.id.et_input_vehicle_type || id == R.id.img_vehicle_type) {
            showVehicleTypePicker();
        } else if (id == R.id.tv_search_etc_devices) {
            // A vehicle type must be picked first, since its device name is what the scanned
            // device is checked against.
            if (appSdkVehicleTypeEntity == null) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            }
            requestScanPermission();
        } else if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.etclibrary_btn_next) {
            // With the SMS panel shown, the device-binding reply must have arrived before
            // continuing.
            if (appSdkIsNewUserEntity == null && activityAppSdkEtcRollBackBinding.llMinistryCenter.getVisibility() == View.VISIBLE) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            }
            // A status reply equal to this resolved value sends the typed SMS code for checking
            // first, and case 4 of onResponse then opens the same screen; any other status opens
            // it at once.
            if (StringResolver.resolve("").equals(isLoginMinistryCenter)) {
                submitVehicleInfo();
            } else {
                // Passes the vehicle type id, the device brand or, if that is empty, the vehicle
                // type brand, and the OBU id.
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class).putExtra(StringResolver.resolve(""), appSdkVehicleTypeEntity.getId())
                        .putExtra(StringResolver.resolve(""), TextUtils.isEmpty(carBrand) ? appSdkVehicleTypeEntity.getBrand() : carBrand)
                        .putExtra(StringResolver.resolve(""), obuId));
            }
        } else if (id == R.id.tv_ministry_center_get_sms_code) {
            //发送短信
            requestSmsCode();
        }
    }

    /**
     * Asks the server to send a verification code to sendMinistryCenterPhoneNumber; on success
     * case 5 starts the get-code timer and shows a message.
     */
    private void requestSmsCode() {
        requestCode = 5;
        // Request id is a random UUID with a resolved substring removed; session id is the current
        // time in whole seconds, for example 12,345,678 ms gives 12,345.
        final String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        final long sessionId = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        map.put(StringResolver.resolve(""), AppConstants.getAccount());
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        map.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));

        JSONObject paramObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(paramObject, StringResolver.resolve(""), this, requestId, sessionId);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    /**
     * Sends the trimmed typed SMS code with the account and phone; the reply is handled as case 4,
     * which opens the vehicle-information screen.
     */
    private void submitVehicleInfo() {
        requestCode = 4;
        final String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        final long sessionId = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        map.put(StringResolver.resolve(""), AppConstants.getAccount());
        map.put(StringResolver.resolve(""), activityAppSdkEtcRollBackBinding.etMinistryCenterSmsCode.getText().toString().trim());
        map.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);

        JSONObject paramObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(paramObject, StringResolver.resolve(""), this, requestId, sessionId);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    /**
     * Binds the device for the session user with client id, user id, token and phone; the reply,
     * case 3, either re-queries status or asks the user to confirm another phone.
     */
    final void requestDeviceBinding() {
        requestCode = 3;
        final String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        final long sessionId = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        map.put(StringResolver.resolve(""), AppConstants.getClientId());
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getUser().getUserId());
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getUser().getToken());
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        map.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));

        JSONObject paramObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(paramObject, StringResolver.resolve(""), this, requestId, sessionId);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    /**
     * Requests a resolved permission; the rationale callback hands the decision to TaskDispatcher,
     * a grant continues to the Bluetooth check and a denial only shows a message.
     */
    final void requestScanPermission() {
        PermissionUtils.permission(StringResolver.resolve("")).rationale((activity, shouldRequest) -> TaskDispatcher.dispatch(shouldRequest)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                checkBluetoothState();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), AppSdkEtcRollBackActivity.this);
            }
        }).request();
    }

    private void showVehicleTypePicker() {
        // options1 indexes both lists because they are filled in step by case 1 of onResponse.
        WheelOptionsPicker pvOptions = new WheelOptionsPickerBuilder(this, (options1, option2, options3, v) -> {

            activityAppSdkEtcRollBackBinding.etInputVehicleType.setText(appSdkVehicleTypeEntities.get(options1).getName());
            activityAppSdkEtcRollBackBinding.etInputVehicleType.setHint("");

            appSdkVehicleTypeEntity = appSdkVehicleTypeEntities.get(options1);

            // A new vehicle type voids an earlier device result: the search label resets and, if
            // the SMS panel is showing, obuId and the typed code are cleared and the panel hidden;
            // if it is not showing, obuId keeps its earlier value.
            activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
            if (activityAppSdkEtcRollBackBinding.llMinistryCenter.getVisibility() == View.VISIBLE) {
                obuId = "";
                activityAppSdkEtcRollBackBinding.llMinistryCenter.setVisibility(View.GONE);
                activityAppSdkEtcRollBackBinding.etMinistryCenterSmsCode.setText("");
            }
            // Re-evaluates the button after obuId may have been cleared.
            refreshSubmitButton();

        }).setTitleText(StringResolver.resolve("")).setCancelText(StringResolver.resolve("")).setSubmitText(StringResolver.resolve(""))
                .setTitleBgColor(Color.parseColor(StringResolver.resolve(""))).setTitleColor(Color.parseColor(StringResolver.resolve("")))
                .setCancelColor(Color.parseColor(StringResolver.resolve("")))
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color)).setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor(StringResolver.resolve(""))).setBgColor(-1).setContentBgColor(-1)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color)).build();
        // Options come from the last vehicle-type reply; an empty list gives an empty wheel.
        pvOptions.setPicker(vehicleTypeContent);
        pvOptions.show();
    }

    //请求车型列表
    private void requestVehicleTypeList() {
        // Loads vehicle types with an empty parameter object; case 1 of onResponse fills both
        // lists.
        requestCode = 1;
        final String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        final long sessionId = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();
        JSONObject paramObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(paramObject, StringResolver.resolve(""), this, requestId, sessionId);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for six resolved actions; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering them to this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addAction(StringResolver.resolve(""));
        intentFilter.addAction(StringResolver.resolve(""));
        registerReceiver(mGattUpdateReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // Binding is asynchronous: mBluetoothLeService stays null until mServiceConnection
        // receives the binder.
        bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; a running scan is also stopped when the screen
        // pauses.
        unregisterReceiver(mGattUpdateReceiver);
        if (mBluetoothLeService != null) mBluetoothLeService.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish callback, which reads the service and
        // updates views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbindService(mServiceConnection);
    }

    /**
     * Entered after the permission grant and again from GattUpdateReceiver when the adapter turns
     * off; a disabled adapter shows the dialog, otherwise the search starts.
     */
    final void checkBluetoothState() {
        BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(StringResolver.resolve(""));
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            showBluetoothDisabledDialog();
        } else {
            startBluetoothSearch();
        }
    }

    /**
     * Dialog with only a positive button, which launches a resolved intent action and then
     * dismisses.
     */
    private void showBluetoothDisabledDialog() {

        AppSdkEtcCustomAlertDialogCopy whiteDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        whiteDialog.setTitleText(StringResolver.resolve(""));
        whiteDialog.setMessageText(StringResolver.resolve(""));
        whiteDialog.setCancelButtonVisible(false);
        whiteDialog.setPositiveButton(StringResolver.resolve(""), () -> {
            startActivity(new Intent(StringResolver.resolve("")));
            whiteDialog.dismiss();
        });
        whiteDialog.show();
    }

    /**
     * Starts the 10-second timer on the calling thread first, then begins the scan from a worker
     * thread.
     */
    private void startBluetoothSearch() {
        startDiscoveryTimeout();
        new Thread(this::connectBluetoothService).start();
    }

    //连接蓝牙服务
    private void connectBluetoothService(){
        // Waits one second, then starts the LE scan; any exception from the scan call, including
        // one from a service that is not yet bound, is caught and reported with a message.
        try {
            Thread.sleep(1000);
            try {
                mBluetoothLeService.scanLeDevice(true);
            } catch (Exception e) {
                e.printStackTrace();
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), AppSdkEtcRollBackActivity.this);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //过滤设备
    private void startDiscoveryTimeout() {
        // 10000 ms span with 1000 ms steps; each tick clears the three click listeners and shows
        // the whole seconds left, for example 8,900 ms left shows 8.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(null);
                activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(null);
                activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(null);
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve("") + millisUntilFinished / 1000 + StringResolver.resolve(""));
            }

            @Override
            public void onFinish() {

                System.out.println(mBluetoothLeService.scannedDevices);

                // No device found: stop scanning, report, and restore the three listeners so the
                // user can pick again or retry.
                if (mBluetoothLeService.scannedDevices.size() == 0) {
                    mBluetoothLeService.stopScan(); // 10秒后停止查找
                    showErrorDialog(StringResolver.resolve(""));
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);

                } else if (mBluetoothLeService.scannedDevices.size() > 1) {
                    // More than one device gets the same handling, so the code only goes on with a
                    // single device.
                    mBluetoothLeService.stopScan(); // 10秒后停止查找
                    showErrorDialog(StringResolver.resolve(""));
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                } else {
                    // Here the list holds exactly one device, since the empty and multiple cases
                    // were handled above.
                    boolean matchDeviceName = false, matchDeviceCar = false;
                    if (mBluetoothLeService.scannedDevices.size() == 1) {
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(null);
                        activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(null);
                        activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(null);
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                        //满足条件的车型，与选择车型进行校验
                        searchName = mBluetoothLeService.scannedDevices.get(0).getName();
                        // MAC address later passed to connect.
                        String deviceAddress = mBluetoothLeService.scannedDevices.get(0).getAddress(); //获取mac地址
                        String carType = appSdkVehicleTypeEntity.getDeviceName();
                        // A device name containing the resolved separator is split into parts, and
                        // a match needs the scanned name to contain any one part; for example
                        // parts P and Q match a scanned name containing Q. split treats the
                        // separator as a regular expression.
                        if (carType.contains(StringResolver.resolve(""))) {
                            String[] typeString = carType.split(StringResolver.resolve(""));
                            for (String type : typeString) {
                                if (searchName.contains(type)) {
                                    matchDeviceName = true;
                                    break;
                                }
                            }
                            // Scanning stops before either connecting or reporting.
                            mBluetoothLeService.stopScan(); // 10秒后停止查找
                            if (matchDeviceName) {
                                //满足条件
                                //连接
                                mBluetoothLeService.connect(deviceAddress);
                            } else {
                                // No part matched: report and unlock the controls.
                                showErrorDialog(StringResolver.resolve(""));
                                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                                activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                                activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            }

                        } else {
                            // Without a separator the whole device name must appear inside the
                            // scanned name.
                            matchDeviceCar = searchName.contains(carType);
                            // On a match the scan stops and the device is connected; the controls
                            // stay locked until GattUpdateReceiver receives the device data and
                            // restores them.
                            if (matchDeviceCar) {
                                //满足条件
                                mBluetoothLeService.stopScan();
                                //连接
                                mBluetoothLeService.connect(deviceAddress);
                            } else {
                                // Name mismatch: stop, report and unlock the controls.
                                mBluetoothLeService.stopScan(); // 10秒后停止查找
                                showErrorDialog(StringResolver.resolve(""));
                                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                                activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                                activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Error dialog with the given message; both buttons only dismiss it.
     */
    private void showErrorDialog(String hint) {
        AppSdkEtcCustomAlertDialogCopy whiteDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        whiteDialog.setMessageText(hint);
        whiteDialog.setTitleText(StringResolver.resolve(""));
        whiteDialog.setTitleColor(Color.parseColor(StringResolver.resolve("")));
        whiteDialog.setNegativeButton(StringResolver.resolve(""), () -> whiteDialog.dismiss());
        whiteDialog.setPositiveButton(StringResolver.resolve(""), () -> whiteDialog.dismiss());
        whiteDialog.show();
    }

    /**
     * Queries status for sendMinistryCenterPhoneNumber; case 2 stores the raw reply, shows the SMS
     * panel with the formatted phone when it matches a resolved value, and refreshes the button.
     */
    private void requestUserStatus() {
        requestCode = 2;
        final String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        final long sessionId = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        map.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);

        JSONObject paramObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(paramObject, StringResolver.resolve(""), this, requestId, sessionId);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    @Override
    public void onError(int code, String message) {
        // Shows the server message for any failed request; no request-specific state changes.
        MessageHelper.getInstance().showMessage(message, AppSdkEtcRollBackActivity.this);
    }

    @Override
    public void onResponse(String response) {
        // requestCode holds the code of the most recently sent request, and that code selects how
        // this reply is read.
        switch (requestCode) {
            case 1:
                // Both lists are cleared first so a reload replaces old entries; each array item
                // is parsed as an entity and its name added at the same index.
                appSdkVehicleTypeEntities.clear();
                vehicleTypeContent.clear();
                try {
                    JSONArray result = new JSONArray(response);
                    for (int i = 0; i < result.length(); i++) {
                        appSdkVehicleTypeEntities.add(GsonUtils.fromJson(result.optString(i), AppSdkVehicleTypeEntity.class));
                        vehicleTypeContent.add(appSdkVehicleTypeEntities.get(i).getName());
                    }
                } catch (JSONException e) {
                    // A parse failure leaves both lists empty rather than partly filled.
                    appSdkVehicleTypeEntities.clear();
                    vehicleTypeContent.clear();
                }
                break;
            case 2:
                // Stored as-is; onViewClick compares it again to decide whether the SMS code must
                // be submitted.
                isLoginMinistryCenter = response;
                if (StringResolver.resolve("").equals(isLoginMinistryCenter)) {
                    activityAppSdkEtcRollBackBinding.llMinistryCenter.setVisibility(View.VISIBLE);
                    activityAppSdkEtcRollBackBinding.tvMinistryCenterPhone.setText(PhoneFormatter.format(sendMinistryCenterPhoneNumber));
                }
                refreshSubmitButton();
                break;
            case 3:
                // User type 1 leads to a status query and type 2 to the phone confirmation dialog;
                // any other type does nothing further.
                appSdkIsNewUserEntity = GsonUtils.fromJson(response, IsNewUserEntity.class);
                String phone = appSdkIsNewUserEntity.getPhone();
                switch (appSdkIsNewUserEntity.getUserType()) {
                    case 1:
                        requestUserStatus();
                        break;
                    case 2:
                        showSmsConfirmDialog(PhoneFormatter.format(phone), phone);
                        break;
                }
                break;
            case 4:
                // SMS check accepted: open the vehicle-information screen with the same extras as
                // the direct path in onViewClick.
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class).putExtra(StringResolver.resolve(""), appSdkVehicleTypeEntity.getId()).
                        putExtra(StringResolver.resolve(""), TextUtils.isEmpty(carBrand) ? appSdkVehicleTypeEntity.getBrand() : carBrand)
                        .putExtra(StringResolver.resolve(""), obuId));
                break;
            case 5:
                // Code sent: start the get-code timer and tell the user.
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), AppSdkEtcRollBackActivity.this);
                break;
            case 6:
                // Vehicle update finished; only the button state is re-evaluated.
                refreshSubmitButton();
                break;
        }
    }

    /**
     * Sends an empty first value, the vehicle type id, account, and the brand and OBU id read from
     * the device; called from GattUpdateReceiver.
     */
    final void requestVehicleUpdate() {
        requestCode = 6;
        final String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        final long sessionId = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        map.put(StringResolver.resolve(""), "");
        map.put(StringResolver.resolve(""), appSdkVehicleTypeEntity.getId());
        map.put(StringResolver.resolve(""), AppConstants.getAccount());
        map.put(StringResolver.resolve(""), carBrand);
        map.put(StringResolver.resolve(""), obuId);

        JSONObject paramObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(paramObject, StringResolver.resolve(""), this, requestId, sessionId);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    /**
     * Shows the formatted phone inside resolved text; back and outside touch are disabled, so one
     * of the two buttons must close it.
     */
    private void showSmsConfirmDialog(String dialogString, final String phone) {
        final AppSdkEtcCustomAlertDialogCopy whiteDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        whiteDialog.setTitleText(StringResolver.resolve(""));
        whiteDialog.setBackCancelable(false);
        whiteDialog.setCanceledOnTouchOutside(false);
        whiteDialog.setMessageText(StringResolver.resolve("") + dialogString + StringResolver.resolve(""));
        // Declining cancels the scan timer and calls its onFinish directly, so the end-of-search
        // checks run at once.
        whiteDialog.setNegativeButton(StringResolver.resolve(""), () -> {
            whiteDialog.dismiss();
            countDownTimer.cancel();
            countDownTimer.onFinish();
        });
        whiteDialog.setPositiveButton(StringResolver.resolve(""), () -> {
            // Accepting shows the formatted phone in the get-code view and makes the confirmed
            // phone the target of later SMS, status and binding requests.
            activityAppSdkEtcRollBackBinding.tvMinistryCenterGetSmsCode.setText(dialogString);
            sendMinistryCenterPhoneNumber = phone;
            // query the user status again with the confirmed phone number
            if (StringResolver.resolve("").equals(AppConstants.getAccount())) {
                requestUserStatus();
            }
            whiteDialog.dismiss();
        });
        whiteDialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to the vehicle-type or SMS-code field re-checks whether next may be enabled.
        refreshSubmitButton();
    }

    /**
     * Next needs a non-empty obuId and, while the SMS panel is visible, also a non-blank code; for
     * example obuId set but a code of two spaces gives disabled, since the code is trimmed.
     */
    final void refreshSubmitButton() {
        if (activityAppSdkEtcRollBackBinding.llMinistryCenter.getVisibility() == View.VISIBLE) {
            String verificationCode = activityAppSdkEtcRollBackBinding.etMinistryCenterSmsCode.getText().toString().trim();
            activityAppSdkEtcRollBackBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(obuId) && !TextUtils.isEmpty(verificationCode));
        } else {
            activityAppSdkEtcRollBackBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(obuId));
        }
    }

    /**
     * Built with this activity so broadcasts can write device data into its fields.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new GattUpdateReceiver(this);

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Takes the service from the local binder and initializes it; an initialization
            // failure only shows a message and leaves the field set.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            try {
                mBluetoothLeService.initialize();
            } catch (Exception e) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), AppSdkEtcRollBackActivity.this);
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
}
