package com.renveto.key;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.wallet.ble.service.IBleWalletListener;
import com.renveto.key.bean.BleCmdRequestTimeoutRetryBean;
import com.renveto.key.bean.BleStabilityBean;
import com.renveto.key.bean.BleStabilityTestPacketsBean;
import com.renveto.key.bean.ControlCmdType;
import com.renveto.key.bean.PhoneType;
import com.renveto.key.bean.Response;
import com.renveto.key.ble.DigitalKeyService;
import com.renveto.key.ble.Parser;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.ble.base.response.BleResponse;
import com.renveto.key.ble.base.response.BleResponseBody;
import com.renveto.key.callback.AuthStatusCallback;
import com.renveto.key.callback.BleStabilityCallBack;
import com.renveto.key.callback.CallBack;
import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.config.DigitalKeyConfig;
import com.renveto.key.constant.Constants;
import com.renveto.key.core.CommandCenter;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.core.daemon.huawei.WalletAidlCallback;
import com.renveto.key.core.daemon.huawei.WalletBleManager;
import com.renveto.key.data.json.AuxiliaryInfoJson;
import com.renveto.key.data.json.KRJson;
import com.renveto.key.data.room.IotDatabase;
import com.renveto.key.data.room.KeyUtils;
import com.renveto.key.data.room.dao.DigitalKeyDao;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.http.NetManager;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.AESUtils;
import com.renveto.key.utils.ByteUtil;
import com.renveto.key.utils.SPUtils;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

import org.apache.commons.lang3.ArrayUtils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import saic.apache.commons.codec.binary.Hex;

/**
 * 数字钥匙 SDK 的公开接口：初始化、蓝牙连接与认证、车控指令、钥匙激活、RTC 时间同步、
 * 蓝牙稳定性测试、华为钱包 / vivo 授权。结果经 {@link CallBack} 回给宿主。
 * 同包的回调与观察者类（SdkHandlerCallback、WalletConnectObserver 等）经本类末尾的静态访问方法读写本类成员。
 */
public class DigitalKeySDK {

    private static volatile DigitalKeySDK instance;

    /** 宿主的回调 */
    CallBack connectCallBack;
    /** 蓝牙状态，取值见 BleStatusReceiver */
    int bleStatus;
    Handler mHandler;
    boolean isBleStabilityTest;
    Disposable disposable;
    long timeCount;
    boolean isHttpRequestning;
    boolean isRequestSigning;
    boolean isScanning;
    Runnable mTestStabilityRunnable;
    DigitalKeyService.LocalBinder mService;
    WalletAidlCallback mWalletAidlCallback;

    public byte[] k2;
    public byte[] vrnd;
    public byte[] prnd;

    private Context context;
    private DigitalKeyConfig digitalKeyConfig = new DigitalKeyConfig();
    private DigitalKeyDao digitalKeyDao;
    private String accessToken;
    /** 当前的 RKE 指令类型，等车端随机数后再发控车指令 */
    private String rkeCmdType;
    private PhoneType phoneType;
    private String macAddress;
    private WalletBleManager walletBleManager;
    private IBleWalletListener walletListener;
    private String cardAtc;
    private KRJson kr;
    private String ks;
    private String s;
    private AuxiliaryInfoJson auxiliaryInfo;
    private BleStatusReceiver bleStatusReceiver;

    // 蓝牙稳定性测试
    private BleStabilityTestPacketsBean testPacketsBean;
    private int countDownSeconds;
    private int testMinutes;
    private int testStartCount;
    private int reconnectCount;
    private final BleStabilityBean bleStabilityBean = new BleStabilityBean();

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = (DigitalKeyService.LocalBinder) service;
            if (!TextUtils.isEmpty(macAddress)) {
                mService.connect(macAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private DigitalKeySDK() {
        mHandler = new Handler(Looper.getMainLooper(), new SdkHandlerCallback(this));
        mTestStabilityRunnable = this::startBleStabilityTest;
    }

    public static DigitalKeySDK getInstance() {
        if (instance == null) {
            synchronized (DigitalKeySDK.class) {
                if (instance == null) {
                    instance = new DigitalKeySDK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化：保存配置与回调，打开钥匙库，注册蓝牙状态广播
     */
    public void init(Context ctx, DigitalKeyConfig config, String token, CallBack callBack) {
        Context appContext = ctx.getApplicationContext();
        if (bleStatusReceiver != null && context != appContext) {
            // 换了应用上下文：广播接收者跟着换
            try {
                context.unregisterReceiver(bleStatusReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            bleStatusReceiver = null;
        }
        context = appContext;
        if (config != null) {
            digitalKeyConfig = config;
        }
        // 拉活服务（MIUIBleDaemonService、BleICCEService）在 SDK 未初始化的进程里从这里读配置
        SPUtils.getInstance().setStringValue("SP_DIGITAL_KEY_CONFIG", new Gson().toJson(digitalKeyConfig));
        accessToken = token;
        connectCallBack = callBack;
        digitalKeyDao = IotDatabase.getInstance(context).digitalKeyDao();
        if (bleStatusReceiver == null) {
            bleStatusReceiver = new BleStatusReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.obnonex.ACTION_BLE_STATUS");
            filter.addAction("com.obnonex.ACTION_BLE_READ_DATA");
            filter.addAction("com.obnonex.ACTION_BLE_KEY_PAIR");
            filter.addAction("com.obnonex.ACTION_BLE_KEY_PAIR_PULL_LIVE");
            filter.addAction("com.obnonex.ACTION_BLE_GATT_CONNECT_TIMEOUT");
            filter.addAction("com.obnonex.ACTION_BLE_SCAN_TIMEOUT");
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(bleStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(bleStatusReceiver, filter);
            }
        }
        if (callBack != null) {
            callBack.init(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00"));
        }
    }

    public DigitalKeyConfig getDigitalKeyConfig() {
        return digitalKeyConfig;
    }

    public void setVin(String vin) {
        SPUtils.getInstance().setStringValue(Constants.SP_VIN, vin);
    }

    public int getBleStatus() {
        return bleStatus;
    }

    // ---------------------------------------------------------------- 连接

    /**
     * 连接车端：钱包卡（ICCE）走华为钱包的 AIDL，其余手机用自己的 GATT 服务
     */
    public void connectBle(PhoneType type, boolean isAuto) {
        phoneType = type;
        if (type != null && type.macAddress != null) {
            macAddress = type.macAddress;
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = SPUtils.getInstance().getStringValue(Constants.SP_BONDED_DEVICE_MAC);
        }
        HiLog.d("DigitalKeySDK", "connectBle type=" + (type == null ? -1 : type.type) + " auto=" + isAuto + " mac=" + macAddress);
        if (type != null && type.type == PhoneType.ICCE) {
            connectWalletAidl(macAddress);
            return;
        }
        if (mService != null) {
            mService.connect(macAddress);
        } else {
            context.bindService(new Intent(context, DigitalKeyService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void disConnectBle() {
        if (mService != null) {
            mService.disconnect();
        }
        bleStatus = 0;
    }

    /** 断开后自动重连 */
    public void startAutoScanNew() {
        if (phoneType != null || !TextUtils.isEmpty(macAddress)) {
            isScanning = true;
            connectBle(phoneType, true);
        }
    }

    private void connectWalletAidl(String mac) {
        if (walletListener == null) {
            walletListener = new HuaweiWalletListener(this);
        }
        Single.just(1).subscribeOn(Schedulers.io()).subscribe(new WalletConnectObserver(this, mac));
    }

    // ---------------------------------------------------------------- 发送

    public void sendCmd(BleRequestBody body) {
        sendCmd(body, null);
    }

    /**
     * 发送蓝牙指令；车端要应答的请求（未排除重发的）挂上超时重发
     */
    public void sendCmd(BleRequestBody body, BleCmdRequestTimeoutRetryBean retryBean) {
        if (body == null) {
            return;
        }
        if (phoneType != null && phoneType.type == PhoneType.ICCE && walletBleManager != null) {
            Single.just(1).subscribeOn(Schedulers.io()).map(new WalletCommandRequest(this, body)).subscribe(new WalletControlCmdObserver(this));
            return;
        }
        if (body.isEncrypt()) {
            body.setK2(k2);
            body.setIv_vrnd_prnd(ArrayUtils.addAll(vrnd, prnd));
        }
        if (mService == null) {
            HiLog.e("sendCmd: ble service not connected");
            if (connectCallBack != null) {
                connectCallBack.error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02"));
            }
            return;
        }
        bleStabilityBean.phoneRequestCount++;
        mService.sendBleRequest(body);
        if (body.isRequest() && !body.isExcludeRetry()) {
            BleCmdRequestTimeoutRetryBean retry = retryBean != null ? retryBean : new BleCmdRequestTimeoutRetryBean(body, 3);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 4, retry), 3000L);
        }
    }

    /**
     * 车控：先向车端要随机数，随机数到达后发 RKE 指令
     */
    public void sendControlCmd(@ControlCmdType.TYPE String type) {
        rkeCmdType = type;
        if (phoneType != null && phoneType.type == PhoneType.ICCE && walletBleManager != null) {
            BleRequestBody body = CommandCenter.getInstance().createRkeRndCmd((byte) 0x01);
            Single.just(1).subscribeOn(Schedulers.io()).map(new WalletRkeRndRequest(this, body)).subscribe(new WalletRkeRndObserver(this));
        } else {
            sendCmd(CommandCenter.getInstance().createRkeRndCmd((byte) 0x01));
        }
        mHandler.sendMessageDelayed(Message.obtain(mHandler, 1, rkeCmdType), 5000L);
    }

    // ---------------------------------------------------------------- 接收

    /** 车端经 GATT 发来的数据 */
    void dealDropNotificationValue(byte[] value) {
        if (value == null) {
            return;
        }
        BleResponse response = Parser.getBleResponse(value, k2, vrnd == null ? null : ArrayUtils.addAll(vrnd, prnd));
        if (response == null || response.getBody() == null) {
            return;
        }
        BleResponseBody body = response.getBody();
        dealCarMessage(body.getMessageID(), body.getCommonID(), body.getPlayLoad() == null ? "" : body.getPlayLoad().getData(), false);
    }

    /** 华为钱包转来的车端数据（messageId + commandId + payload 的十六进制） */
    public void dealHWNotification(String command) {
        if (TextUtils.isEmpty(command) || command.length() < 4) {
            return;
        }
        try {
            byte messageId = Hex.decodeHex(command.substring(0, 2))[0];
            byte commandId = Hex.decodeHex(command.substring(2, 4))[0];
            dealCarMessage(messageId, commandId, command.substring(4), true);
        } catch (Exception e) {
            HiLog.e("dealHWNotification " + e.getMessage());
        }
    }

    /** 华为钱包的流程状态 */
    public void dealProcedureStatusNotify(com.renveto.key.core.daemon.huawei.ProcedureStatus status, int responseCode, String errorMsg) {
        HiLog.d("DigitalKeySDK", "procedure status " + responseCode + " " + errorMsg);
        if (responseCode == 0) {
            dealHWNotification(status.message);
        } else if (connectCallBack != null) {
            connectCallBack.error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xD2", errorMsg));
        }
    }

    private void dealCarMessage(byte messageId, byte commandId, String payload, boolean fromWallet) {
        mHandler.removeMessages(4);
        bleStabilityBean.phoneResponseCount++;
        HiLog.d(String.format(Locale.ROOT, "car message %02x%02x %s", messageId, commandId, payload));
        if (messageId == Constants.CMD_MSG_ID_01 && commandId == Constants.CMD_COMMAND_ID_01) {
            // 车端发起认证：payload 带车端随机数 vrnd
            try {
                vrnd = Hex.decodeHex(payload);
                prnd = new byte[8];
                new SecureRandom().nextBytes(prnd);
                Single.just(1).subscribeOn(Schedulers.io()).map(new AuthKeyLookup(this)).subscribe(new AuthProcessDataObserver(this));
            } catch (Exception e) {
                HiLog.e("auth request " + e.getMessage());
            }
        } else if (messageId == Constants.CMD_MSG_ID_01 && commandId == Constants.CMD_COMMAND_ID_02) {
            // 认证通过：card_atc 自加，上报已认证，回辅助信息
            Single.just(1).subscribeOn(Schedulers.io()).subscribe(new CardAtcIncrementObserver(this));
            bleStatus = 3;
            if (connectCallBack != null) {
                connectCallBack.bleStatus(bleStatus);
            }
            Single.just(1).subscribeOn(Schedulers.io()).subscribe(new AuxiliaryInfoObserver(this));
        } else if (messageId == Constants.CMD_MSG_ID_02 && commandId == Constants.CMD_COMMAND_ID_04) {
            dealRkeRnd(payload, fromWallet);
        } else if (messageId == Constants.CMD_MSG_ID_02 && commandId == Constants.CMD_COMMAND_ID_03) {
            dealControlResult(payload, fromWallet);
        } else if (messageId == Constants.CMD_MSG_ID_80 && commandId == Constants.CMD_COMMAND_ID_07) {
            bleStabilityBean.carResponseCount++;
        } else if (connectCallBack != null) {
            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00");
            response.data = payload;
            connectCallBack.cmdResult(response);
        }
    }

    /** 车端随机数到达，发控车指令 */
    private void dealRkeRnd(String payload, boolean fromWallet) {
        try {
            byte[] rnd = Hex.decodeHex(payload);
            BleRequestBody body = CommandCenter.getInstance().createRemoteVehicleControlCmd(rkeCmdType, rnd);
            if (fromWallet && walletBleManager != null) {
                Single.just(1).subscribeOn(Schedulers.io()).map(new WalletCommandRequest(this, body)).subscribe(new WalletControlCmdObserver(this));
            } else {
                sendCmd(body);
            }
        } catch (Exception e) {
            HiLog.e("rke rnd " + e.getMessage());
        }
    }

    /** 控车结果 */
    private void dealControlResult(String payload, boolean fromWallet) {
        mHandler.removeMessages(1, rkeCmdType);
        if (connectCallBack != null) {
            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00");
            response.message = rkeCmdType;
            response.data = payload;
            connectCallBack.cmdResult(response);
        }
    }

    /** 指令重发超过上限：通知车端与宿主 */
    private void onCmdRetryExceeded(byte messageId, byte commandId, String text) {
        if (connectCallBack != null) {
            connectCallBack.error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCF", text));
        }
    }

    // ---------------------------------------------------------------- 钥匙

    /** 本地是否有可用钥匙 */
    public Single<Boolean> hasActiveKey() {
        return Single.just(1).subscribeOn(Schedulers.io()).map(new ActiveKeyCheck(this));
    }

    /**
     * 下载钥匙：云端下发 kr/ks 与辅助信息，存入本地库
     */
    public Single<Boolean> downloadKey(String vin, String deviceId) {
        setVin(vin);
        return NetManager.getInstance()
                .downLoadDigitalKey(accessToken, vin, deviceId, com.renveto.key.utils.PhoneUtils.getPhoneManufacturer(),
                        com.renveto.key.utils.PhoneUtils.getPhoneModel(), "SAIC")
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.data == null || response.data.kr == null) {
                        Response error = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC6",
                                new Gson().toJson(response.errResp));
                        if (connectCallBack != null) {
                            connectCallBack.downLoadKey(error);
                        }
                        return false;
                    }
                    KeyUtils.saveKey(response.data.kr, response.data.ks, vin, digitalKeyDao, response.data.auxiliaryInfo, connectCallBack, false);
                    return true;
                });
    }

    /**
     * 激活钥匙：上传激活条件，云端下发的 S 经蓝牙转给车端（KeyActivationObserver）
     */
    public void activateKey(String vin, String deviceId) {
        setVin(vin);
        NetManager.getInstance().sendActiveCondition(accessToken, vin, deviceId, "SAIC")
                .subscribeOn(Schedulers.io())
                .subscribe(new KeyActivationObserver(this));
    }

    /** 释放本地钥匙（置为作废） */
    public void releaseKey() {
        KeyUtils.updateKeyStatus(digitalKeyDao, connectCallBack);
    }

    /** 本地钥匙（按当前 vin） */
    public DigitalKeyEntity queryLocalKey(String vin) {
        return digitalKeyDao.queryActiveDKByVin(vin);
    }

    // ---------------------------------------------------------------- RTC 时间同步

    /**
     * 开始 RTC 签名轮询：每秒一次，直到签名结果到达或 1800 次（SignRequestConsumer）
     */
    public void startRTCSignPolling(String rnd, int type) {
        SPUtils.getInstance().setStringValue("REQUEST_SIGN_RND", rnd);
        SPUtils.getInstance().setIntValue("REQUEST_SIGN_TYPE", type);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        timeCount = 0;
        isRequestSigning = true;
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribe(new SignRequestConsumer(this));
    }

    /** 向云端要 RTC 签名（结果由 RtcTimeSyncObserver 处理） */
    void requestRTCSign(String rnd, int type) {
        String vin = SPUtils.getInstance().getStringValue(Constants.SP_VIN);
        DigitalKeyEntity key = digitalKeyDao == null ? null : digitalKeyDao.queryActiveDKByVin(vin);
        NetManager.getInstance().timeSync(accessToken, rnd, vin, "SAIC", key == null ? null : key.kr_id)
                .subscribeOn(Schedulers.io())
                .subscribe(new RtcTimeSyncObserver(this, rnd));
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    // ---------------------------------------------------------------- OPPO 钱包

    /** 钥匙卡是否还没开到 OPPO 钱包里 */
    public boolean isNeedOpenOPPOBluetoothKey(Context ctx, com.oplus.ocs.carlink.BluetoothKey key) {
        com.renveto.key.core.daemon.PullLiveManager manager = com.renveto.key.core.daemon.PullLiveManager.getInstance(ctx);
        manager.setBluetoothKey(key);
        return !manager.isBluetoothKeyExist();
    }

    /** 在 OPPO 钱包里开钥匙卡，结果回 callback */
    public void openOPPOBluetoothKey(Context ctx, com.oplus.ocs.carlink.BluetoothKey key, com.renveto.key.callback.OPPOBindCarResultCallback callback) {
        com.renveto.key.core.daemon.PullLiveManager manager = com.renveto.key.core.daemon.PullLiveManager.getInstance(ctx);
        manager.setBluetoothKey(key);
        manager.reBleOPPO(callback);
    }

    /** 打开 OPPO 钱包里这把钥匙的详情 */
    public void toOPPOWallet(Context ctx, com.oplus.ocs.carlink.BluetoothKey key) {
        com.renveto.key.core.daemon.PullLiveManager manager = com.renveto.key.core.daemon.PullLiveManager.getInstance(ctx);
        manager.setBluetoothKey(key);
        manager.toOPPO();
    }

    // ---------------------------------------------------------------- 华为钱包 / vivo

    public void openWallet(Context ctx, String userId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wallet://com.huawei.wallet/walletkit/consumer/pass/list"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Response response;
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
            response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00");
        } else {
            response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xD1", "wallet not installed");
        }
        if (connectCallBack != null) {
            connectCallBack.onOpenWalletResult(response);
        }
    }

    public void getVivoAuthorizationStatus(Context ctx, CommonCallBack callBack) {
        new Thread(new VivoAuthStatusTask(this, ctx, callBack)).start();
    }

    public void openVivoAuthorization(Context ctx, CommonCallBack callBack) {
        new Thread(new VivoAuthOpenTask(this, ctx, callBack)).start();
    }

    public void closeVivoAuthorization(Context ctx, CommonCallBack callBack) {
        new Thread(new VivoAuthCloseTask(this, ctx, callBack)).start();
    }

    public void setVivoAuthStatusListener(Context ctx, VivoAuthorizationUtils.ISwitchListener listener) {
        VivoAuthorizationUtils.setAuthStatusListener(ctx, new VivoAuthSwitchListener(this, listener));
    }

    // ---------------------------------------------------------------- 蓝牙稳定性测试

    /**
     * 开始蓝牙稳定性测试，interval 分钟后自动结束
     */
    public void startBleStability(int interval) {
        testMinutes = interval;
        isBleStabilityTest = true;
        bleStabilityBean.phoneRequestCount = 0;
        bleStabilityBean.phoneResponseCount = 0;
        bleStabilityBean.carRequestCount = 0;
        bleStabilityBean.carResponseCount = 0;
        bleStabilityBean.connectCount = 0;
        bleStabilityBean.connectedCount = 0;
        startBleStabilityTest();
    }

    private void startBleStabilityTest() {
        AuthStatusCallback callback = new StabilityTestAuthCallback(this);
        callback.onSuccess(bleStatus == 3);
    }

    /** StabilityPacketsTask：认证后开始发测试包 */
    void sendStabilityPackets() {
        bleStabilityBean.connectedCount = testStartCount;
        bleStabilityBean.connectCount = testStartCount + reconnectCount;
        BleStabilityTestPacketsBean bean = new BleStabilityTestPacketsBean();
        bean.body = CommandCenter.getInstance().createBluetoothStabilityTestPacketsCmd(bean.serialNumber);
        mHandler.sendMessage(Message.obtain(mHandler, 2, bean));
    }

    public void stopBleStability(BleStabilityCallBack callBack) {
        isBleStabilityTest = false;
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeCallbacks(mTestStabilityRunnable);
        sendBleStabilityTestCmd("BLE_STABILITY_TEST_STOP", true);
        if (callBack != null) {
            callBack.onBleStabilityTestResult(bleStabilityBean);
        }
    }

    private void onStabilityCountDownFinished() {
        stopBleStability(null);
        if (connectCallBack != null) {
            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00");
            response.data = new Gson().toJson(bleStabilityBean);
            connectCallBack.onBluetoothStabilityTestResultReceived(response);
        }
    }

    private void sendBleStabilityTestCmd(String type, boolean autoTest) {
        if (mService != null || walletBleManager != null) {
            sendCmd(CommandCenter.getInstance().createBluetoothStabilityTestCmd(type, autoTest));
        }
    }

    // ---------------------------------------------------------------- 密钥计算

    /** k2 = HMAC-SHA256(ks, vrnd || prnd) 的前 16 字节 */
    private byte[] calculateK2(String ksHex, byte[] vr, byte[] pr) throws Exception {
        byte[] mac = AESUtils.HMACSHA256(ArrayUtils.addAll(vr, pr), Hex.decodeHex(ksHex));
        return mac == null ? null : ArrayUtils.subarray(mac, 0, 16);
    }

    /** s1 = AES-CBC(k2, iv = vrnd || prnd, card_atc) */
    private byte[] calculateS1(byte[] key2, byte[] atc, byte[] vr, byte[] pr) {
        return AESUtils.aes128_cbc_encrypt(key2, ArrayUtils.addAll(vr, pr), atc);
    }

    // ---------------------------------------------------------------- 同包回调类的访问方法

    static String rkeCmdTypeOf(DigitalKeySDK sdk) {
        return sdk.rkeCmdType;
    }

    static BleStabilityTestPacketsBean testPacketsBeanOf(DigitalKeySDK sdk) {
        return sdk.testPacketsBean;
    }

    static BleStabilityTestPacketsBean setTestPacketsBean(DigitalKeySDK sdk, BleStabilityTestPacketsBean bean) {
        return sdk.testPacketsBean = bean;
    }

    static int countDownSecondsOf(DigitalKeySDK sdk) {
        return sdk.countDownSeconds;
    }

    static int setCountDownSeconds(DigitalKeySDK sdk, int value) {
        return sdk.countDownSeconds = value;
    }

    static int decrementCountDownSeconds(DigitalKeySDK sdk) {
        return sdk.countDownSeconds--;
    }

    static void onStabilityCountDownFinished(DigitalKeySDK sdk) {
        sdk.onStabilityCountDownFinished();
    }

    static void onCmdRetryExceeded(DigitalKeySDK sdk, byte messageId, byte commandId, String text) {
        sdk.onCmdRetryExceeded(messageId, commandId, text);
    }

    static PhoneType phoneTypeOf(DigitalKeySDK sdk) {
        return sdk.phoneType;
    }

    static PhoneType setPhoneType(DigitalKeySDK sdk, PhoneType type) {
        return sdk.phoneType = type;
    }

    static WalletBleManager walletBleManagerOf(DigitalKeySDK sdk) {
        return sdk.walletBleManager;
    }

    static WalletBleManager setWalletBleManager(DigitalKeySDK sdk, WalletBleManager manager) {
        return sdk.walletBleManager = manager;
    }

    static Context contextOf(DigitalKeySDK sdk) {
        return sdk.context;
    }

    static IBleWalletListener walletListenerOf(DigitalKeySDK sdk) {
        return sdk.walletListener;
    }

    static byte[] calculateK2(DigitalKeySDK sdk, String ksHex, byte[] vr, byte[] pr) throws Exception {
        return sdk.calculateK2(ksHex, vr, pr);
    }

    static String cardAtcOf(DigitalKeySDK sdk) {
        return sdk.cardAtc;
    }

    static String setCardAtc(DigitalKeySDK sdk, String value) {
        return sdk.cardAtc = value;
    }

    static byte[] calculateS1(DigitalKeySDK sdk, byte[] key2, byte[] atc, byte[] vr, byte[] pr) {
        return sdk.calculateS1(key2, atc, vr, pr);
    }

    static DigitalKeyDao digitalKeyDaoOf(DigitalKeySDK sdk) {
        return sdk.digitalKeyDao;
    }

    static KRJson krOf(DigitalKeySDK sdk) {
        return sdk.kr;
    }

    static KRJson setKr(DigitalKeySDK sdk, KRJson value) {
        return sdk.kr = value;
    }

    static String ksOf(DigitalKeySDK sdk) {
        return sdk.ks;
    }

    static String setKs(DigitalKeySDK sdk, String value) {
        return sdk.ks = value;
    }

    static String sOf(DigitalKeySDK sdk) {
        return sdk.s;
    }

    static String setS(DigitalKeySDK sdk, String value) {
        return sdk.s = value;
    }

    static AuxiliaryInfoJson setAuxiliaryInfo(DigitalKeySDK sdk, AuxiliaryInfoJson value) {
        return sdk.auxiliaryInfo = value;
    }

    static void dealRkeRnd(DigitalKeySDK sdk, String payload, boolean fromWallet) {
        sdk.dealRkeRnd(payload, fromWallet);
    }

    static void dealControlResult(DigitalKeySDK sdk, String payload, boolean fromWallet) {
        sdk.dealControlResult(payload, fromWallet);
    }

    static int incrementTestStartCount(DigitalKeySDK sdk) {
        return sdk.testStartCount++;
    }

    static int testMinutesOf(DigitalKeySDK sdk) {
        return sdk.testMinutes;
    }

    static void sendBleStabilityTestCmd(DigitalKeySDK sdk, String type, boolean autoTest) {
        sdk.sendBleStabilityTestCmd(type, autoTest);
    }

    static int incrementReconnectCount(DigitalKeySDK sdk) {
        return sdk.reconnectCount++;
    }
}
