/*
 * Drives a device-replacement screen. It loads a vehicle type for the vendor id from the launching
 * intent, uses Bluetooth to find exactly one nearby unit whose name matches that type, and sends a
 * request and then an order built from that unit's data. Bluetooth work goes through a bound
 * BluetoothLeService_activation. Its broadcasts reach a receiver registered in onResume and
 * removed in onPause, and that receiver fills obuNumber and carBrand for the later request. All
 * network calls share the requestCode field: each sender sets it, listenerFor restores it when the
 * answer comes, and onResponse and onRequestFailed branch on it. The SMS path runs code 1 then
 * code 5, and the submit path runs code 6 then code 4.
 */
package com.valtafen.etclibrary.activity.device.replace.ministrycenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.databinding.ActivityReplaceInactivatedBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleTypeEntity;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.KeyboardUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.RegexUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.utils.ActivationStatistics;
import com.valtafen.etclibrary.utils.EditTextUtils;
import com.valtafen.etclibrary.utils.FontManager;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.TaskDispatcher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMinistryCenterReplaceInactivatedActivity extends AppSdkBaseActivity implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener, ResponseListener {

    ActivityReplaceInactivatedBinding activityAppSdkMinistryCenterReplaceInactivatedBinding;
    /**
     * Name of the single device found by the scan. It is set in onFinish and copied into
     * deviceNameText when the receiver gets the device data, which lets the next button enable.
     */
    String searchName;
    /**
     * Read from the launching intent in onCreate and sent as the only field of the vehicle-type
     * request.
     */
    private String vendorInfoId;
    /**
     * Null until the code 3 response arrives. The search button refuses to scan while it is null,
     * and onFinish matches device names against its vehicle type.
     */
    AppSdkVehicleTypeEntity appSdkVehicleTypeEntity;
    private boolean isObuActivation;
    /**
     * Starts as the bound phone when the session user has one, otherwise the account mobile. It is
     * sent by the SMS, user-check and replace requests, and it is replaced when the user accepts
     * the number in the confirm dialog.
     */
    private String phoneNumber;
    /**
     * Set in onCreate and swapped onto the VIN field by updateSubmitButton: qihei while the field
     * is empty, vw once it has text.
     */
    private Typeface qihei;
    private Typeface vw;
    /**
     * Created in initViews, started only after a successful code 5 user check, and cancelled in
     * onDestroy.
     */
    private SmsCountDownTimer timeCountDown;
    /**
     * Shared by every request: 1 requestSmsCode, 3 requestVendorInfo, 4 submitReplaceOrder, 5
     * requestUserCheck, 6 submitReplaceRequest. A sender overwrites it when sending, so a later
     * request changes it until listenerFor writes back the code of the request that answered.
     */
    private int requestCode;
    /**
     * The 10-second scan countdown. It is cancelled and cleared in onPause, and a cancelled
     * CountDownTimer does not call onFinish.
     */
    private CountDownTimer countDownTimer;

    /**
     * Null until the receiver handles the device-data broadcast; submitReplaceRequest sends it
     * together with carBrand.
     */
    String obuNumber;   //蓝牙搜索获取
    String carBrand;    //蓝牙搜索获取
    /**
     * Parsed from the code 1 response. Its user type chooses between an immediate user check and
     * the phone confirm dialog.
     */
    private IsNewUserEntity appSdkIsNewUserEntity;

    /**
     * Fetched again from BluetoothManager on every checkBluetooth call.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Null until onServiceConnected runs, and null again after a disconnect. onPause checks it
     * before stopping the scan; in scanDevices a null service ends in the caught exception and a
     * message.
     */
    BluetoothLeService_activation mBluetoothLeService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to BluetoothLeService_activation.BluetoothBinder to reach the
            // service instance, so the service's binder must be of that type or the cast throws.
            mBluetoothLeService = ((BluetoothLeService_activation.BluetoothBinder) service).getService();//获取服务对象
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    //蓝牙状态广播接收
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Read before the action is checked. It is null for broadcasts that carry no such
                // array, which matters only on the branches that index it.
                final String[] results = intent.getStringArrayExtra(StringResolver.resolve(""));
                String key = intent.getAction();
                // This first action is handled on its own and returns early. Only a state equal to
                // BluetoothAdapter.STATE_OFF calls checkBluetooth, which then finds the adapter
                // disabled and shows the turn-on dialog.
                if (key.equals(StringResolver.resolve(""))) {
                    //系统蓝牙关闭
                    if (intent.getIntExtra(StringResolver.resolve(""), 0) == BluetoothAdapter.STATE_OFF) {
                        checkBluetooth();
                    }
                    return;
                }
                if (key.equals(StringResolver.resolve(""))) {
                    Log.i(StringResolver.resolve(""), results[0]);
                } else if (key.equals(StringResolver.resolve(""))) {
                    Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                } else if (key.equals(StringResolver.resolve(""))) {
                    Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                } else if (key.equals(StringResolver.resolve(""))) {
                    Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                    // This action has the service set up its characteristics. If the service is
                    // not bound yet this throws, and the catch below only prints it.
                    mBluetoothLeService.setupCharacteristics();
                } else if (key.equals(StringResolver.resolve(""))) {
                    Log.i(StringResolver.resolve(""), StringResolver.resolve("") + results[0]);
                    // Device-data broadcast: element 0 becomes obuNumber and the first four
                    // characters of element 1 become carBrand, so a second element "ABCD1234"
                    // gives "ABCD". A second element shorter than four characters makes substring
                    // throw; the catch swallows it and the screen stays unchanged.
                    obuNumber = results[0];
                    carBrand = results[1].substring(0, 4);
                    // The search view gets its label and listener back and deviceNameText shows
                    // the scanned name. After that, updateSubmitButton sees a non-empty device
                    // name, so the next button can enable once a VIN is typed.
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.deviceNameText.setText(searchName);
                    updateSubmitButton();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set before initViews, which reads its views and already
        // sends the vehicle-type request.
        activityAppSdkMinistryCenterReplaceInactivatedBinding = ActivityReplaceInactivatedBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterReplaceInactivatedBinding.getRoot());
        // vendorInfoId has to be read before initViews, because requestVendorInfo puts it in the
        // request body.
        vendorInfoId = getIntent().getStringExtra(StringResolver.resolve(""));
        initTitleBar();
        initViews();
        //qihei Font
        qihei = FontManager.getInstance().getQiheiTypeface();
        vw = FontManager.getInstance().getVwTypeface();

        // Records an operation entry built from the session token and user id, with the remaining
        // fields left empty.
        LoginInfoEntity loginInfoEntity = new LoginInfoEntity(StringResolver.resolve(""),
                StringResolver.resolve(""),
                "",
                "",
                SessionManager.getInstance().getToken(),
                "",
                SessionManager.getInstance().getUserId(),
                "", "", "");
        OperationRecorder.getInstance().record(loginInfoEntity);
        ActivationStatistics.record(StringResolver.resolve(""));

        // True only when the stored account's type equals the resolved string.
        isObuActivation = StringResolver.resolve("").equals(
                SessionManager.getInstance().getAccount(AppConstants.ACCOUNT_KEY).getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter gets six actions. Registering here pairs with unregisterReceiver in onPause,
        // so broadcasts are handled only while the screen is resumed.
        final IntentFilter fi = new IntentFilter();
        fi.addAction(StringResolver.resolve(""));
        fi.addAction(StringResolver.resolve(""));
        fi.addAction(StringResolver.resolve(""));
        fi.addAction(StringResolver.resolve(""));
        fi.addAction(StringResolver.resolve(""));
        fi.addAction(StringResolver.resolve(""));
        registerReceiver(mGattUpdateReceiver, fi);//注册一串东西
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);//用来启动服务
        // BIND_AUTO_CREATE creates the service if needed. mBluetoothLeService is filled in
        // asynchronously through mServiceConnection, not by the time bindService returns.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);//绑定服务
    }

    /**
     * 提交更换ETC请求
     */
    private void submitReplaceRequest() {
        // A code 6 success leads straight to submitReplaceOrder, so the order is sent only after
        // this request is accepted.
        requestCode = 6;
        // A fresh random UUID with the resolved substring removed serves as the request id, so
        // every call gets a new one.
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        // Milliseconds divided by 1000 give whole seconds, so 12,345 ms becomes 12.
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap<String, String>();
        // The body holds the stored account's vehicle number, the current phoneNumber, the VIN
        // field text, the scanned obuNumber and carBrand, the app and channel ids, and one fixed
        // value.
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getAccount(AppConstants.ACCOUNT_KEY).getVehicleNo());
        map.put(StringResolver.resolve(""), phoneNumber);
        map.put(StringResolver.resolve(""), activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.getText().toString());
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        map.put(StringResolver.resolve(""), AppConstants.getSdkAppId());
        map.put(StringResolver.resolve(""), obuNumber);
        map.put(StringResolver.resolve(""), carBrand);
        map.put(StringResolver.resolve(""), AppConstants.getChannelId());
        ApiRequest mApiRequest = new ApiRequest(
                new JSONObject(map),
                StringResolver.resolve(""), this, requestId, requestTime);

        // listenerFor captures 6 now. A response that arrives after another request has changed
        // requestCode still takes the code 6 branch.
        mApiRequest.setListener(listenerFor(requestCode));
        mApiRequest.send();
    }
    /**
     * 提交更换ETC订单
     */
    private void submitReplaceOrder() {
        // Sent only from onResponse case 6. Both its success and its failure open the result
        // screen.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap<String, String>();
        map.put(StringResolver.resolve(""), AppConstants.getChannelId());
        map.put(StringResolver.resolve(""), phoneNumber);
        // Two values come from SPUtils storage under resolved keys; nothing in this class writes
        // them.
        map.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        map.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        // User id, name and mobile come from the stored account, separately from phoneNumber.
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getAccount(AppConstants.ACCOUNT_KEY).getUserId());
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getAccount(AppConstants.ACCOUNT_KEY).getUserName());
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getAccount(AppConstants.ACCOUNT_KEY).getUserMobile());
        map.put(StringResolver.resolve(""), "");
        ApiRequest mApiRequest = new ApiRequest(new JSONObject(map),
                StringResolver.resolve(""), this, requestId, requestTime);

        mApiRequest.setListener(listenerFor(requestCode));
        // Loading is turned off for this step; the other requests leave the ApiRequest default.
        mApiRequest.setShowLoading(false);
        mApiRequest.send();
    }

    //检测蓝牙
    final void checkBluetooth() {
        // The service name is resolved at runtime, and the cast assumes getSystemService returns a
        // BluetoothManager.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringResolver.resolve(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // A disabled adapter gets the dialog only. No scan starts, and nothing here retries it
        // after settings are closed.
        if (!mBluetoothAdapter.isEnabled()) {
            showBluetoothDisabledDialog();
        } else {
            startBluetoothScan();
        }
    }

    private void showBluetoothDisabledDialog() {
        AppSdkEtcCustomAlertDialogCopy bluetoothDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        bluetoothDialog.setTitleText(StringResolver.resolve(""));
        bluetoothDialog.setMessage(StringResolver.resolve(""));
        // Only the positive button is shown. It opens a settings screen through a resolved intent
        // action and then dismisses the dialog.
        bluetoothDialog.setNegativeVisible(false);
        bluetoothDialog.setPositiveButton(StringResolver.resolve(""), () -> openBluetoothSettings(bluetoothDialog));
        bluetoothDialog.show();
    }

    private void openBluetoothSettings(AppSdkEtcCustomAlertDialogCopy dialog) {
        startActivity(new Intent(StringResolver.resolve("")));
        dialog.dismiss();
    }

    private void startBluetoothScan() {
        // The 10-second countdown starts at once and the scan begins on a background thread after
        // a one-second pause. onFinish therefore checks results about nine seconds after scanning
        // starts.
        startScanCountdown();
        new Thread(() -> scanDevices()).start();
    }

    private void scanDevices() {
        try {
            // An interrupt during the pause skips the scan and is only printed.
            Thread.sleep(1000);
            try {
                // If the service is not bound yet, this throws NullPointerException, which the
                // catch turns into a message.
                mBluetoothLeService.scanLeDevice(true);
            } catch (Exception e) {
                e.printStackTrace();
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void startScanCountdown() {
        // 10000 ms in total with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick removes the click listener so a second scan cannot start
                // mid-countdown. It shows the remaining seconds by integer division, so 4600 ms
                // left shows 4.
                activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(null);
                activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve("") + millisUntilFinished / 1000 + StringResolver.resolve(""));
            }

            @Override
            public void onFinish() {
                System.out.println(mBluetoothLeService.deviceList);
                ArrayList<BluetoothDevice> deviceList = mBluetoothLeService.deviceList;
                // Zero devices and more than one device end the same way: the scan stops, an error
                // dialog appears, and the search view gets its label and listener back. Only
                // exactly one device goes on to name matching.
                if (deviceList.size() == 0) {
                    mBluetoothLeService.stopScan();
                    showErrorDialog(StringResolver.resolve(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                } else if (deviceList.size() > 1) {
                    mBluetoothLeService.stopScan();
                    showErrorDialog(StringResolver.resolve(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                } else {
                    deviceList.size();
                    // The listener stays off while a connection is tried; the receiver's
                    // device-data branch restores it.
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(null);
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    //获取蓝牙的名字
                    searchName = deviceList.get(0).getName();
                    String address = deviceList.get(0).getAddress();
                    // appSdkVehicleTypeEntity is non-null here because onViewClick will not start
                    // a search without it.
                    String vehicleType = appSdkVehicleTypeEntity.getVehicleType();
                    boolean isVehicleOk = false;
                    // 车型可能是以分隔符连接的多个值，设备名包含其中任意一个即可
                    if (vehicleType.contains(StringResolver.resolve(""))) {
                        // For a type made of pieces P1 and P2 joined by the separator, a device
                        // named "xxP2xx" is accepted; the loop stops at the first piece found in
                        // the name.
                        String[] vehicleTypeList = vehicleType.split(StringResolver.resolve(""));
                        for (String s : vehicleTypeList
                        ) {
                            if (searchName.contains(s)) {
                                isVehicleOk = true;
                                break;
                            }
                        }
                        // The scan stops in both outcomes, before connecting or before reporting
                        // the mismatch.
                        mBluetoothLeService.stopScan();
                        if (isVehicleOk) {
                            mBluetoothLeService.connect(address);
                        } else {
                            showErrorDialog(StringResolver.resolve(""));
                            activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                            activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                        }
                    } else {
                        // Without the separator, the whole type string must appear in the device
                        // name.
                        if (searchName.contains(vehicleType)) {
                            mBluetoothLeService.stopScan();
                            mBluetoothLeService.connect(address);
                        } else {
                            mBluetoothLeService.stopScan();
                            showErrorDialog(StringResolver.resolve(""));
                            activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                            activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                        }
                    }
                }
            }

        }.start();
    }

    /*
        show window
     */
    final void showErrorDialog(String message) {
        // Both buttons only dismiss. The title colour is parsed from a resolved string, and
        // Color.parseColor throws IllegalArgumentException for a malformed value.
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setMessage(message);
        dialog.setTitleText(StringResolver.resolve(""));
        dialog.setTitleColor(Color.parseColor(StringResolver.resolve("")));
        dialog.setPositiveButton(StringResolver.resolve(""), dialog::dismiss);
        dialog.setNegativeButton(StringResolver.resolve(""), dialog::dismiss);
        dialog.show();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // The cast requires the title bar's layout params to be LinearLayout ones. Adding the
        // status bar height as top margin places the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterReplaceInactivatedBinding.titleBar.getLayoutParams();
        //  设置标题栏的topMargin
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterReplaceInactivatedBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        activityAppSdkMinistryCenterReplaceInactivatedBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // This activity is the back button's listener; onViewClick finishes on leftButton.
        activityAppSdkMinistryCenterReplaceInactivatedBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        AppSdkUserInfoFullEntity sessionUserInfoEntity = SessionManager.getInstance().getUserInfo();
        // phoneNumber takes the bound phone when isPhoneBound is true, otherwise the account
        // mobile.
        this.phoneNumber = sessionUserInfoEntity.isPhoneBound() ? sessionUserInfoEntity.getBoundPhone() : sessionUserInfoEntity.getMobile();
        activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.phoneNumberText.setTypeface(FontManager.getInstance().getVwTypeface());
        activityAppSdkMinistryCenterReplaceInactivatedBinding.phoneNumberText.setText(PhoneFormatter.format(phoneNumber));
        activityAppSdkMinistryCenterReplaceInactivatedBinding.tvRegisterEtcGetSmsCode.setOnClickListener(this);
        // Every change to the VIN field runs updateSubmitButton, and every focus change resets its
        // error state.
        activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.addTextChangedListener(this);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.setOnFocusChangeListener(this);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.tvSearchEtcDevices.setOnClickListener(this);

        // Runs 60000 ms in 1000 ms steps on the SMS-code view. It is built here but started only
        // after a successful user check.
        timeCountDown = new SmsCountDownTimer(
                60000L,
                1000L,
                activityAppSdkMinistryCenterReplaceInactivatedBinding.tvRegisterEtcGetSmsCode, this);

        EditTextUtils.setInputFilter(activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin, StringResolver.resolve(""), 14);
        // The vehicle-type request goes out as soon as the views are set up. Until its answer
        // arrives, the search button only shows a message.
        requestVendorInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registration in onResume. The scan is stopped and the
        // countdown cancelled, so no onFinish result arrives while paused.
        unregisterReceiver(mGattUpdateReceiver);//注销监控蓝牙状态广播
        if (mBluetoothLeService != null) {
            mBluetoothLeService.stopScan();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, so the error text is hidden and the underline
        // reset either way.
        if (v.getId() == R.id.etclibrary_edt_vin) {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinUnderline.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
        }
    }

    /**
     * 点击获取短信验证码
     */
    private void requestSmsCode() {
        // Sends the session user's name and id card number along with phoneNumber. onResponse case
        // 1 uses the user type in the answer to pick the next step.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap<String, String>();
        map.put(StringResolver.resolve(""), AppConstants.getSdkAppId());
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getName());
        map.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getIdCardNo());
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        map.put(StringResolver.resolve(""), phoneNumber);
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        ApiRequest mApiRequest = new ApiRequest(new JSONObject(map),
                StringResolver.resolve(""), this, requestId, requestTime);

        mApiRequest.setListener(listenerFor(requestCode));

        mApiRequest.send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here pairs with the bind in onResume; the SMS timer is then cancelled and
        // cleared.
        unbindService(mServiceConnection);
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public void onViewClick(View view) {
        // leftButton and etclibrary_btn_back both close the screen.
        if (view.getId() == R.id.leftButton || (view.getId() == R.id.etclibrary_btn_back)) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus comes first. If the field had focus, the focus listener's reset runs
            // before the check below may set the error state again.
            activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.clearFocus();
            String carNum = activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.getText().toString();
            // Only a VIN matching the resolved pattern sends the replace request. Otherwise the
            // error text and underline colour are shown, and the next focus change undoes them.
            if (RegexUtils.isMatch(StringResolver.resolve(""), carNum)) {
                submitReplaceRequest();
            } else {
                activityAppSdkMinistryCenterReplaceInactivatedBinding.vinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkMinistryCenterReplaceInactivatedBinding.vinUnderline.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
            }

        } else if (view.getId() == R.id.tv_register_etc_get_sms_code) {
            requestSmsCode();
        } else if (view.getId() == R.id.tv_search_etc_devices) {
            // Scanning needs the vehicle type, so a click before the code 3 answer only shows a
            // message.
            if (appSdkVehicleTypeEntity == null) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            searchDevices();
        }
    }

    /**
     * Rationale hook: the pending permission request task is handed to TaskDispatcher.
     */
    private static void runTaskInActivity(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest task) {
        TaskDispatcher.dispatch(task);
    }

    final void searchDevices() {
        // Requests the resolved permission; checkBluetooth runs only when it is granted, and a
        // denial does nothing further here.
        PermissionUtils.permission(StringResolver.resolve("")).rationale((activity, task) -> runTaskInActivity(activity, task))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        checkBluetooth();
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    /**
     * 请求车型信息
     */
    private void requestVendorInfo() {
        // The body carries only vendorInfoId. The code 3 answer is parsed into
        // appSdkVehicleTypeEntity.
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap<String, String>();
        map.put(StringResolver.resolve(""), vendorInfoId);

        ApiRequest mApiRequest = new ApiRequest(
                new JSONObject(map),
                StringResolver.resolve(""), this, requestId, requestTime);

        mApiRequest.setListener(listenerFor(requestCode));
        mApiRequest.send();

    }

    /**
     * 应答按发出时的 requestCode 分派：先发的请求晚到时不落入后发请求的分支
     */
    private ResponseListener listenerFor(final int code) {
        // Each request gets its own listener with its code fixed when created. Both callbacks
        // write that code back into requestCode before delegating to this activity's onSuccess and
        // onError.
        return new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // For example, requestVendorInfo sends with 3, then the user taps for an SMS code
                // and requestCode becomes 1. When the code 3 answer arrives, requestCode is set
                // back to 3 first.
                requestCode = code;
                AppSdkMinistryCenterReplaceInactivatedActivity.this.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkMinistryCenterReplaceInactivatedActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int errorCode, String msg) {

        // A failed order (code 4) still moves to the result screen, passing the error message as
        // an extra, and finishes this one. Every other failure shows the message and stays.
        if (requestCode == 4) {
            startActivity(new Intent(this, AppSdkMinistryCenterReplaceResultActivity.class).putExtra(StringResolver.resolve(""), msg));
            finish();
        } else {
            MessageHelper.getInstance().showMessage(msg, this);
        }
    }

    @Override
    public void onResponse(String response) {
        switch (requestCode) {
            case 1://获取短信
                // User type 1 goes straight to the user check, and type 2 first asks the user to
                // accept the returned number. Any other type does nothing, so the SMS timer does
                // not start.
                appSdkIsNewUserEntity = GsonUtils.fromJson(response, IsNewUserEntity.class);
                String phone = appSdkIsNewUserEntity.getPhoneNumber();
                if (appSdkIsNewUserEntity.getUserType() == 1) {
                    requestUserCheck();
                } else if (appSdkIsNewUserEntity.getUserType() == 2) {
                    showPhoneConfirmDialog(PhoneFormatter.format(phone), phone);
                }
                break;
            case 3:
                // Stored for the search button check and for name matching in onFinish.
                appSdkVehicleTypeEntity = GsonUtils.fromJson(response, AppSdkVehicleTypeEntity.class);
                break;
            case 4:
                //生成订单成功
                startActivity(new Intent(this, AppSdkMinistryCenterReplaceResultActivity.class).putExtra(StringResolver.resolve(""), true));
                // Success passes true in the extra, where the failure path passes the message
                // text.
                finish();
                break;
            case 5://用户状态查询
                // This is the only place the SMS countdown starts, after the user check succeeds.
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                break;
            case 6://更换ETC
                // A successful replace request chains the order; nothing else sends it.
                submitReplaceOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 查询用户状态
     */
    private void requestUserCheck() {
        // Called from onResponse case 1 and from applyNewPhoneNumber. It sends whatever
        // phoneNumber holds at that moment.
        requestCode = 5;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap<String, String>();
        map.put(StringResolver.resolve(""), AppConstants.getChannelId());
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        map.put(StringResolver.resolve(""), phoneNumber);
        map.put(StringResolver.resolve(""), StringResolver.resolve(""));
        ApiRequest mApiRequest = new ApiRequest(new JSONObject(map),
                StringResolver.resolve(""), this, requestId, requestTime);

        mApiRequest.setListener(listenerFor(requestCode));
        mApiRequest.send();
    }

    /**
     * 弹框显示号码,点击确定，将号码赋值
     */
    private void showPhoneConfirmDialog(String formattedPhone, String s) {
        // Back and outside taps cannot close it, so the user must choose. Cancel only dismisses,
        // leaving phoneNumber unchanged and sending no user check; confirm goes to
        // applyNewPhoneNumber.
        AppSdkEtcCustomAlertDialogCopy newUserDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        newUserDialog.setTitleText(StringResolver.resolve(""));
        newUserDialog.setBackCancelable(false);
        newUserDialog.setCanceledOnTouchOutside(false);
        newUserDialog.setMessage(StringResolver.resolve("") + formattedPhone + StringResolver.resolve(""));
        newUserDialog.setNegativeButton(StringResolver.resolve(""), newUserDialog::dismiss);
        newUserDialog.setPositiveButton(StringResolver.resolve(""), () -> applyNewPhoneNumber(formattedPhone, s, newUserDialog));
        newUserDialog.show();
    }

    private void applyNewPhoneNumber(String formattedPhone, String s, AppSdkEtcCustomAlertDialogCopy dialog) {
        // The formatted number is displayed while the raw s is stored, since the requests send
        // phoneNumber as it is.
        activityAppSdkMinistryCenterReplaceInactivatedBinding.phoneNumberText.setText(formattedPhone);
        // phoneNumber is updated before requestUserCheck, so the check uses the new number.
        phoneNumber = s;
        requestUserCheck();
        dialog.dismiss();
    }

    /**
     * 监听输入框变化
     */
    @Override
    public void onTextChanged(
            CharSequence s, int start, int before, int count) {
        updateSubmitButton();
    }

    final void updateSubmitButton() {
        // Next is enabled only when both the VIN field and deviceNameText hold text. The device
        // name is filled only by the receiver's device-data branch, so a scan must succeed first.
        String carNum = activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.getText().toString();
        String searchText = activityAppSdkMinistryCenterReplaceInactivatedBinding.deviceNameText.getText().toString();
        activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(carNum) && !TextUtils.isEmpty(searchText));        //控制对应edittext字体
        // An empty field uses qihei and typed text uses vw; both typefaces are loaded in onCreate.
        if (TextUtils.isEmpty(carNum)) {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.setTypeface(qihei);
        } else {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.etclibraryEdtVin.setTypeface(vw);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
