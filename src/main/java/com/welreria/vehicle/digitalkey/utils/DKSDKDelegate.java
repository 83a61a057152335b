package com.welreria.vehicle.digitalkey.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;

import com.oplus.ocs.carlink.BluetoothKey;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.bean.Response;
import com.renveto.key.callback.CallBack;
import com.renveto.key.config.DigitalKeyConfig;
import com.renveto.key.constant.Constants;
import com.renveto.key.core.daemon.PullLiveManager;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DKSDK;
import com.welreria.vehicle.digitalkey.DKSubject;
import com.welreria.vehicle.digitalkey.DigitalKeyService;
import com.welreria.vehicle.digitalkey.subscription.DKEventManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * 宿主与数字钥匙 SDK（{@link DigitalKeySDK}）之间的桥：初始化、蓝牙连接、车控指令、本地钥匙，
 * SDK 的回调转成蓝牙状态流、指令结果与 {@link DKEvent}
 */
public final class DKSDKDelegate {

    private static final DKSDKDelegate INSTANCE = new DKSDKDelegate();
    private static final String DK_SP_GROUP = "DK";
    private static final String DIGITAL_KEY_FUNCTION_CODE = "1-5-1-0-0";

    private final BehaviorSubject<Integer> bleStatusSubject = BehaviorSubject.createDefault(0);
    private volatile Consumer<DigitalKeyService.BleCmdState> pendingCmd;
    private boolean hasTopBleConnecting;
    private Context sdkContext;
    private String token;

    private DKSDKDelegate() {
    }

    public static DKSDKDelegate get() {
        return INSTANCE;
    }

    private DigitalKeySDK sdk() {
        return DigitalKeySDK.getInstance();
    }

    // ---------------------------------------------------------------- 初始化

    public void refreshToken(String token) {
        this.token = token;
        sdk().setAccessToken(token);
    }

    public Observable<Boolean> initSDKTask(Context context, String userId, String vin) {
        return initSDKTaskSingle(context, userId, vin).map(pair -> pair.second).toObservable();
    }

    /** 初始化 SDK 并选中车辆，结果为 (vin, 是否成功) */
    public Single<Pair<String, Boolean>> initSDKTaskSingle(Context context, String userId, String vin) {
        return Single.fromCallable(() -> {
            if (sdkContext != context.getApplicationContext()) {
                sdk().init(context, new DigitalKeyConfig(), token == null ? DKUserUtils.obtainUserToken() : token, createCallBack());
                sdkContext = context.getApplicationContext();
            }
            sdk().setVin(vin);
            return new Pair<>(vin, true);
        });
    }

    public boolean isSupportDigitalKey() {
        return DKAppUtils.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public Single<Boolean> isSupportPullLive(Context context) {
        return Single.fromCallable(() -> PullLiveManager.getInstance(context.getApplicationContext()).isSupportedBluetooth(context));
    }

    public String obtainDKFunctionCode() {
        return DIGITAL_KEY_FUNCTION_CODE;
    }

    /** 手机设备号变了（换机或重装）时本地钥匙不能再用 */
    public boolean hasSecretEnvChanged(String userId, String functionCode) {
        String saved = DKSPUtils.getString(DK_SP_GROUP, "dk_device_id_" + userId, null);
        String current = com.renveto.key.utils.SPUtils.getInstance().getStringValue(Constants.SP_DEVICE_ID);
        return saved != null && !TextUtils.isEmpty(current) && !saved.equals(current);
    }

    public void saveVehicleInfo(String functionCode, String userIdCode) {
        DKSPUtils.putString(DK_SP_GROUP, "dk_function_code_" + userIdCode, functionCode);
    }

    public void updatePersonalizationSetting(String jsonText, String tag) {
        DKSPUtils.putString(DK_SP_GROUP, "dk_personalization_" + tag, jsonText);
    }

    // ---------------------------------------------------------------- 蓝牙

    public boolean hasTopBleConnecting() {
        return hasTopBleConnecting;
    }

    public void setHasTopBleConnecting(boolean has) {
        hasTopBleConnecting = has;
    }

    public Observable<Integer> getBleStatusObservable() {
        return bleStatusSubject.distinctUntilChanged();
    }

    public boolean isBleConnectingOrConnected() {
        int status = sdk().getBleStatus();
        return status >= 1 && status <= 3;
    }

    public Observable<Boolean> isBleConnectedAsync(String bleMac) {
        return Observable.just(sdk().getBleStatus() == 2 || sdk().getBleStatus() == 3);
    }

    /**
     * 连接（或断开）车端蓝牙，发出连接状态，直到已连接或失败
     */
    public Observable<DigitalKeyService.BleConnectState> connectBleWithCheckAndLifecycle(boolean isConnect, String vin,
                                                                                        DigitalKeyService.PhoneType phoneType,
                                                                                        boolean reconnectWhenDisconnect) {
        if (!isConnect) {
            disConnectBle();
            return Observable.just(DigitalKeyService.BleConnectState.DISCONNECTED);
        }
        com.renveto.key.bean.PhoneType type = new com.renveto.key.bean.PhoneType();
        type.type = phoneType == null ? com.renveto.key.bean.PhoneType.OTHER : phoneType.type;
        type.macAddress = phoneType == null ? null : phoneType.bleMac;
        Observable<DigitalKeyService.BleConnectState> states = bleStatusSubject.skip(1)
                .map(DKSDKDelegate::toConnectState)
                .takeUntil(state -> state == DigitalKeyService.BleConnectState.CONNECTED
                        || state == DigitalKeyService.BleConnectState.FAILED
                        || (!reconnectWhenDisconnect && state == DigitalKeyService.BleConnectState.DISCONNECTED))
                .doOnNext(state -> DKLifecycleUtils.get().notifyDKBleStateChange(state));
        return states.startWithItem(DigitalKeyService.BleConnectState.CONNECTING)
                .doOnSubscribe(d -> sdk().connectBle(type, false));
    }

    static DigitalKeyService.BleConnectState toConnectState(int status) {
        switch (status) {
            case 1:
            case 4:
                return DigitalKeyService.BleConnectState.CONNECTING;
            case 2:
            case 3:
            case 5:
                return DigitalKeyService.BleConnectState.CONNECTED;
            case 6:
                return DigitalKeyService.BleConnectState.FAILED;
            default:
                return DigitalKeyService.BleConnectState.DISCONNECTED;
        }
    }

    public void disConnectBle() {
        sdk().disConnectBle();
        bleStatusSubject.onNext(0);
    }

    // ---------------------------------------------------------------- 车控指令

    public DigitalKeyService.BleCmdTask sendLockDoorCmd(Consumer<DigitalKeyService.BleCmdState> onFinish) {
        return sendControlCmd("CAR_DOOR_LOCK", onFinish);
    }

    public DigitalKeyService.BleCmdTask sendUnLockDoorCmd(Consumer<DigitalKeyService.BleCmdState> onFinish) {
        return sendControlCmd("CAR_DOOR_UNLOCK", onFinish);
    }

    public DigitalKeyService.BleCmdTask sendUnLockTrunkCmd(Consumer<DigitalKeyService.BleCmdState> onFinish) {
        return sendControlCmd("CAR_TRUNK_UNLOCK", onFinish);
    }

    public DigitalKeyService.BleCmdTask sendFindCardCmd(Consumer<DigitalKeyService.BleCmdState> onFinish) {
        return sendControlCmd("CAR_SEARCH", onFinish);
    }

    private DigitalKeyService.BleCmdTask sendControlCmd(String type, Consumer<DigitalKeyService.BleCmdState> onFinish) {
        // SDK 只跟踪最新一条指令：还在等结果的上一条以失败结束，车端结果归新指令
        finishCmd(false, new Response());
        pendingCmd = onFinish;
        DigitalKeyService.BleCmdTask task = new DigitalKeyService.BleCmdTask() {
            @Override
            public boolean isDisposable() {
                return pendingCmd != onFinish;
            }

            @Override
            public void dispose() {
                if (pendingCmd == onFinish) {
                    pendingCmd = null;
                }
            }
        };
        sdk().sendControlCmd(type);
        return task;
    }

    private void finishCmd(boolean success, Response response) {
        Consumer<DigitalKeyService.BleCmdState> consumer = pendingCmd;
        pendingCmd = null;
        if (consumer != null) {
            consumer.accept(new DigitalKeyService.BleCmdState(success, response.errorCode, response.message));
        }
    }

    // ---------------------------------------------------------------- 钥匙信息

    /**
     * 宿主查到的用户钥匙（信封 {data:[{vin, bluetoothMac, keyStatus, downloadStatus, krId, owner, activationNotice}]}）
     */
    public Pair<String, List<DigitalKeyService.DKInfo>> parseDKInfo(String json, String vin) throws Exception {
        JSONObject root = new JSONObject(json);
        JSONArray array = root.optJSONArray("data");
        if (array == null) {
            JSONObject one = root.optJSONObject("data");
            array = new JSONArray();
            if (one != null) {
                array.put(one);
            }
        }
        String userId = DKUserUtils.obtainUserId();
        List<DigitalKeyService.DKInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(new DigitalKeyService.DKInfo(userId, item.optString("vin"), item.optString("bluetoothMac"),
                    item.optString("keyStatus"), item.optString("downloadStatus"), item.optString("krId"),
                    item.optBoolean("owner"), item.optInt("activationNotice")));
        }
        return new Pair<>(vin, list);
    }

    /** 网络不通时用 SDK 本地存的钥匙 */
    public Single<Pair<String, List<DigitalKeyService.DKInfo>>> queryDkInfoListFromSDKCache(String userCenterId, String vin) {
        return Single.fromCallable(() -> {
            List<DigitalKeyService.DKInfo> list = new ArrayList<>();
            DigitalKeyEntity key = sdk().queryLocalKey(vin);
            if (key != null) {
                list.add(new DigitalKeyService.DKInfo(userCenterId, vin, null, String.valueOf(key.key_status), "1",
                        key.kr_id, true, 0));
            }
            return new Pair<>(vin, list);
        });
    }

    /** 选中车辆的那把钥匙；没有时为 EMPTY */
    public Pair<String, DigitalKeyService.DKInfo> findDKInfoPairByVin(String vin, List<DigitalKeyService.DKInfo> list) {
        if (list != null) {
            for (DigitalKeyService.DKInfo info : list) {
                if (TextUtils.equals(vin, info.vin)) {
                    return new Pair<>(vin, info);
                }
            }
        }
        return new Pair<>(vin, DigitalKeyService.DKInfo.EMPTY);
    }

    /**
     * 本地钥匙与云端对齐：本地已有这把钥匙时更新结果为 0，否则下载，下载结果经 DK_LOCAL_ACTION_UPDATE_DK_STATE 发出
     * （在主线程稍后发出：调用方在本次主线程回调返回后才订阅这个事件）
     */
    public void updateDigitalKey(List<DigitalKeyService.DKInfo> list, String krId) {
        String vin = com.renveto.key.utils.SPUtils.getInstance().getStringValue(Constants.SP_VIN);
        DigitalKeyEntity key = sdk().queryLocalKey(vin);
        if (key != null && TextUtils.equals(key.kr_id, krId)) {
            postUpdateDKState(0);
            return;
        }
        String deviceId = com.renveto.key.utils.SPUtils.getInstance().getStringValue(Constants.SP_DEVICE_ID);
        sdk().downloadKey(vin, deviceId).subscribe(
                ok -> postUpdateDKState(ok ? 0 : -1),
                e -> postUpdateDKState(-1));
    }

    private static void postUpdateDKState(int state) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> DKRxBus.get().post("DK_LOCAL_ACTION_UPDATE_DK_STATE", state));
    }

    public BluetoothKey createOPPOBleKey(String userId, String vin, String bleMac) {
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(bleMac)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bleMac", bleMac);
        return new BluetoothKey(Constants.SAIC_COMPANY_ID, vin, params);
    }

    /**
     * 登记后台拉活配置（按手机品牌：vivo、小米登记车辆的蓝牙配置；华为、OPPO 只记下品牌），供拉活服务读取。
     * 参数按车控页（VehicleDKBusinessDelegate）传入的顺序：日志前缀、用户、车架号、蓝牙 MAC、车辆信息
     */
    public void registerDaemonConfig(Context context, String logPrefix, String userId, String vin, String bleMac, String extraData) {
        com.renveto.key.core.daemon.DaemonConfigBean config = new com.renveto.key.core.daemon.DaemonConfigBean();
        if (com.renveto.key.utils.RomUtil.isVivo()) {
            config.phoneType = com.renveto.key.core.daemon.DaemonConfigBean.PHONE_TYPE_VIVO;
            com.renveto.key.core.daemon.VivoBleConfig vivo = new com.renveto.key.core.daemon.VivoBleConfig();
            vivo.carId = vin;
            vivo.serviceUuid = com.renveto.key.core.daemon.DaemonConfigBean.DEFAULT_UUID;
            vivo.mac = bleMac;
            config.vivoBleConfig = vivo;
        } else if (com.renveto.key.utils.RomUtil.isMiui()) {
            config.phoneType = com.renveto.key.core.daemon.DaemonConfigBean.PHONE_TYPE_XIAOMI;
            com.renveto.key.core.daemon.MIUIConfig miui = new com.renveto.key.core.daemon.MIUIConfig();
            miui.carId = vin;
            miui.serviceUuid = com.renveto.key.core.daemon.DaemonConfigBean.DEFAULT_UUID;
            miui.mac = bleMac;
            config.miuiConfig = miui;
        } else if (com.renveto.key.utils.RomUtil.isEmui()) {
            config.phoneType = com.renveto.key.core.daemon.DaemonConfigBean.PHONE_TYPE_HUAWEI;
        } else if (com.renveto.key.utils.RomUtil.isOppo()) {
            config.phoneType = com.renveto.key.core.daemon.DaemonConfigBean.PHONE_TYPE_OPPO;
        } else {
            return;
        }
        DKSPUtils.putString(DK_SP_GROUP, "dk_sp_daemon_config", com.welreria.vehicle.utils.GsonUtils.obj2Json(config));
        // vivo、小米：把车辆的蓝牙配置登记给手机系统，车辆靠近时由系统拉活
        PullLiveManager pullLiveManager = PullLiveManager.getInstance(context.getApplicationContext());
        if (config.vivoBleConfig != null) {
            pullLiveManager.setBleConfig(config.vivoBleConfig);
        }
        if (config.miuiConfig != null) {
            pullLiveManager.setMIUIConfig(config.miuiConfig);
        }
        pullLiveManager.reBle(null);
    }

    // ---------------------------------------------------------------- OPPO 钱包

    /** 手机品牌 SDK 就绪（OPPO 钱包车钥匙需要） */
    public Single<Boolean> queryPhoneBrandSDKInitTask() {
        return Single.fromCallable(() -> com.oplus.ocs.carlink.CarLinkManager.isPhoneOPPO());
    }

    /** 选中的车辆还需要先激活或下载钥匙 */
    public Single<Boolean> queryNeedActiveOrDownloadKey(Context context, List<com.welreria.vehicle.digitalkey.model.vo.OPPODKInfo> carList,
                                                        String token, com.welreria.vehicle.digitalkey.model.vo.OPPODKInfo selected) {
        return Single.fromCallable(() -> selected == null || !selected.hasVehicleActivated
                || !"1".equals(selected.keyStatus) || !"1".equals(selected.downloadStatus));
    }

    /** 删除 OPPO 钱包里这辆车的钥匙卡 */
    public void delOPPOCard(Context context, String userId, String vin, String bleMac, Consumer<Boolean> onResult) {
        BluetoothKey key = createOPPOBleKey(userId, vin, bleMac);
        boolean ok = key != null && com.oplus.ocs.carlink.CarLinkManager.getInstance().notifyBluetoothKeyUnBind(key);
        if (onResult != null) {
            onResult.accept(ok);
        }
    }

    // ---------------------------------------------------------------- SDK 回调

    private static DKEvent event(int scene, Response response) {
        // 时间同步的结果 code 都是 5，成功看 errorCode -39（RtcTimeSyncObserver）
        boolean ok = scene == DKSubject.SCENE_TIME_SYNC ? response.errorCode == -39 : response.code == 0;
        int category = ok ? DKSubject.CATEGORY_SUCCESS : DKSubject.CATEGORY_TSP_SERVER;
        return new DKEvent(DKSubject.create(scene, category), response.errorCode, response.data, response.message);
    }

    private CallBack createCallBack() {
        return (CallBack) Proxy.newProxyInstance(CallBack.class.getClassLoader(), new Class<?>[]{CallBack.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "bleStatus":
                    bleStatusSubject.onNext((Integer) args[0]);
                    return null;
                case "cmdResult":
                    finishCmd(((Response) args[0]).code == 0, (Response) args[0]);
                    return null;
                case "error":
                    finishCmd(false, (Response) args[0]);
                    return null;
                case "activateKey":
                    DKEventManager.get().postEvent(event(DKSubject.SCENE_ACTIVATE_KEY, (Response) args[0]));
                    return null;
                case "downLoadKey":
                    DKEventManager.get().postEvent(event(DKSubject.SCENE_DOWNLOAD_KEY, (Response) args[0]));
                    return null;
                case "timeSyncResult":
                    DKEventManager.get().postEvent(event(DKSubject.SCENE_TIME_SYNC, (Response) args[0]));
                    return null;
                case "aesEncryptStringWithBase64":
                    return crypt(false, (String) args[0]);
                case "aesDecryptStringWithBase64":
                    return crypt(true, (String) args[0]);
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "DKSDKDelegate.CallBack";
                default:
                    return null;
            }
        });
    }

    private static String crypt(boolean decrypt, String text) {
        return DKSDK.get().getUserInfoSource() == null ? text : DKSDK.get().getUserInfoSource().encryptOrDeCrypt(decrypt, text);
    }
}
