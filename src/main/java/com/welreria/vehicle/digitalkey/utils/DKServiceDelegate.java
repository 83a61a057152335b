/*
 * Singleton that runs the digital key flows as RxJava chains. A status query checks permission,
 * initialises the SDK, resolves the key info for one VIN, waits for a local key-state update and
 * fetches the K1 state. A Bluetooth connect task is guarded by a timeout timer, and there are
 * card-status and phone-type lookups. Results arrive on the Android main thread and are broadcast
 * through DKLifecycleUtils. K1 and ICCE card states are cached per user and VIN so that failures
 * and timeouts fall back to the last known value, and a new query or connect task disposes the
 * previous one held in a field.
 */
package com.welreria.vehicle.digitalkey.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.oplus.ocs.carlink.BluetoothKey;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.digitalkey.DigitalKeyService;
import com.welreria.vehicle.digitalkey.DigitalKeyService.DKStateInfo;
import com.welreria.vehicle.digitalkey.DigitalKeyService.PhoneType;
import com.welreria.vehicle.digitalkey.constant.DKConstants;
import com.welreria.vehicle.digitalkey.exception.DKBusinessException;
import com.welreria.vehicle.digitalkey.exception.DKBusinessTimeoutException;
import com.welreria.vehicle.digitalkey.exception.cancellation.DKCancellationException;
import com.welreria.vehicle.digitalkey.model.repository.DKRepository;
import com.welreria.vehicle.digitalkey.model.vo.OPPODKInfo;
import com.welreria.vehicle.utils.GsonUtils;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.core.daemon.DaemonConfigBean;
import com.renveto.key.utils.RomUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Created eagerly as a static singleton, so the constructor runs once and every caller shares the
 * same in-flight Disposables and request code.
 */
public final class DKServiceDelegate {

  private static final String TAG = "DigitalKeyService";
  private static final String DK_SP_GROUP = "DK";
  /**
   * Function code passed unchanged to queryPermissionValid for every permission check made by
   * queryHasDKPermission.
   */
  private static final String DIGITAL_KEY_FUNCTION_CODE = "1-5-1-0-0";
  private static final DKServiceDelegate INSTANCE = new DKServiceDelegate();
  /**
   * When a status query is cancelled, this observer stops the connect timer. performQuery triggers
   * that cancellation whenever a new query replaces a running one, so starting a query can end a
   * pending connect timeout.
   */
  private final DigitalKeyService.DKLifecycleObserver dkLifecycleObserver;
  /**
   * Subscription of the status query in flight, set by doOnSubscribe in internalExecuteMaybe. It
   * is disposed but never cleared, so a non-null disposed value means idle.
   */
  private Disposable executeDisposable;
  /**
   * Connect task subscription, disposed by cancelConnectBleTask at the start of every
   * performConnectBle.
   */
  private Disposable performConnectBleTask;
  /**
   * Connect timeout timer, replaced on each connect subscription and disposed once a terminal
   * Bluetooth state, an error or a query cancellation arrives.
   */
  private Disposable connectBleTimerDisposable;
  /**
   * Request code of the latest performQuery, used to announce that query's cancellation when a
   * newer one starts.
   */
  private int curRequestCode;
  /**
   * Read once at construction and used only in log output.
   */
  private final String appVersionName;

  private DKServiceDelegate() {
    dkLifecycleObserver = new DigitalKeyService.DKLifecycleObserver() {
      @Override
      public void onCancelQueryDKStateInfo(int requestCode) {
        stopConnectBleTimer();
      }
    };
    DKLifecycleUtils.get().addDKLifecycleObserver(dkLifecycleObserver);
    appVersionName = DKAppUtils.getAppVersionName();
  }

  public static DKServiceDelegate get() {
    return INSTANCE;
  }

  /**
   * dispose is idempotent in RxJava, so repeated calls, or calls after the query ended, have no
   * further effect.
   */
  public void cancelPreviousExecute() {
    if (executeDisposable != null) {
      executeDisposable.dispose();
    }
  }

  /**
   * Every performQuery callback disposes the query first, so this turns false as soon as the query
   * succeeds, fails or completes.
   */
  public boolean isQueryingDKInfo() {
    return executeDisposable != null && !executeDisposable.isDisposed();
  }

  public Observable<Boolean> justInitExecute(Context context, String userId, String vin) {
    return DKSDKDelegate.get().initSDKTask(context, userId, vin);
  }

  public void toHuaWeiWallet(Context context, String userId) {
    DigitalKeySDK.getInstance().openWallet(context, userId);
  }

  /**
   * A null context, or a key that createOPPOBleKey cannot build, reports false to the callback
   * without calling the SDK.
   */
  public void toOPPOWallet(Context context, String userId, String vin, String bleMac,
      @Nullable Consumer<Boolean> callback) {
    BluetoothKey bluetoothKey = DKSDKDelegate.get().createOPPOBleKey(userId, vin, bleMac);
    if (context == null || bluetoothKey == null) {
      if (callback != null) {
        callback.accept(false);
      }
      return;
    }
    // On success the key is stored as daemon config before the wallet opens. The callback gets the
    // SDK's success flag in both cases.
    DigitalKeySDK.getInstance().openOPPOBluetoothKey(context, bluetoothKey, (key, success) -> {
      if (success) {
        saveOPPODaemonConfig(key);
        DigitalKeySDK.getInstance().toOPPOWallet(context, key);
      }
      // 触发回调
      if (callback != null) {
        callback.accept(success);
      }
    });
  }

  /**
   * Serialises the key with a fixed phone type into JSON under one fixed preference key, so each
   * call overwrites the earlier config.
   */
  private void saveOPPODaemonConfig(BluetoothKey bluetoothKey) {
    DaemonConfigBean config = new DaemonConfigBean();
    config.phoneType = "oppo";
    config.bluetoothKey = bluetoothKey;
    DKSPUtils.putString(DK_SP_GROUP, "dk_sp_daemon_config", GsonUtils.obj2Json(config));
  }

  /**
   * Returns key info for every bound vehicle that survives each filter in turn. A step that errors
   * fails the whole Single.
   */
  public Single<List<OPPODKInfo>> performQueryOPPOCardInfo(Context context, String userId,
      String accountId) {
    // Checked up front because the last step hands the context to the SDK.
    if (context == null) {
      return Single.error(new NullPointerException("Context is null!!!"));
    }
    // Each VIN JSON becomes an info object and EMPTY ones are dropped. Only VINs with digital key
    // permission go on to merge server key info and the SDK open state. flatMap may interleave
    // results, so list order need not match the bound list.
    return DKVehicleInfoUtils.queryBoundVinList(userId)
        .flatMap(vinList -> Observable.fromIterable(vinList)
            .map(vinJsonStr -> createOPPODKInfoFromVehicleInfo(accountId, vinJsonStr)))
        .filter(item -> item != OPPODKInfo.EMPTY)
        .flatMap(userInfo -> queryHasDKPermission(userId, userInfo.vin, false)
            .map(result -> new Pair<>(result, userInfo))
            .toObservable())
        .filter(pair -> pair.first)
        .map(pair -> pair.second)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(userInfo -> DKRepository.get().queryDKInfo(userId
            , "digitalkey/1.0/getDigitalKeyInfoByUserAndVin", userInfo.vin)
            .map(jsonStr -> createOPPODKInfoFromDkInfo(userInfo, jsonStr))
            .observeOn(AndroidSchedulers.mainThread())
            .map(dkInfo -> createOPPODKInfoFromSDK(context, dkInfo))
            .filter(item -> item != OPPODKInfo.EMPTY)
            .toObservable())
        .toList();
  }

  /**
   * Returns the shared EMPTY sentinel when an input is blank or parsing fails, and callers drop it
   * by identity comparison. Missing fields become empty strings and the pin flag becomes false.
   */
  private OPPODKInfo createOPPODKInfoFromVehicleInfo(String userId, @Nullable String vinJsonStr) {
    OPPODKInfo oppodkInfo = OPPODKInfo.EMPTY;
    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(vinJsonStr)) {
      return oppodkInfo;
    }
    try {
      JSONObject jsonObject = new JSONObject(vinJsonStr);
      String licensePlateNo = DKJSONObjectUtils.optString(jsonObject, "vehicle_no", "");
      String vehicleModelName = DKJSONObjectUtils.optString(jsonObject, "model_name", "");
      String vin = DKJSONObjectUtils.optString(jsonObject, "vin", "");
      boolean pinCodeFlag = jsonObject.optBoolean("vehicle_pin_code_flag", false);
      oppodkInfo = new OPPODKInfo(userId, vin, licensePlateNo
          , vehicleModelName, pinCodeFlag);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return oppodkInfo;
  }

  /**
   * Status and downloadStatus default to the string "0", and the MAC is normalised by
   * formatBleMac. On any parse error the incoming info is returned unchanged, so a bad response
   * keeps the vehicle in the list.
   */
  private OPPODKInfo createOPPODKInfoFromDkInfo(@Nullable OPPODKInfo oppodkInfo
      , String dkInfoStr) {
    if (oppodkInfo == null) {
      return OPPODKInfo.EMPTY;
    }
    try {
      // getJSONObject throws when data is absent, which lands in the catch below.
      JSONObject data = new JSONObject(dkInfoStr).getJSONObject("data");

      String krId = DKJSONObjectUtils.optString(data, "krId", "");
      String keyStatus = DKJSONObjectUtils.optString(data, "status", "0");
      String bluetoothMac = DKJSONObjectUtils.optString(data, "bluetoothMac", "");
      String downloadStatus = DKJSONObjectUtils.optString(data, "downloadStatus", "0");
      return oppodkInfo.copy(krId, DKBleUtils.formatBleMac(bluetoothMac)
          , false, keyStatus, downloadStatus);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return oppodkInfo;
  }

  /**
   * The info is marked with the negation of isNeedOpenOPPOBluetoothKey. If the key cannot be built
   * or the SDK throws, the info passes through unchanged instead of becoming EMPTY.
   */
  private OPPODKInfo createOPPODKInfoFromSDK(Context context, @Nullable OPPODKInfo dkInfo) {
    if (dkInfo == null) {
      return OPPODKInfo.EMPTY;
    }
    try {
      BluetoothKey bluetoothKey = DKSDKDelegate.get()
          .createOPPOBleKey(dkInfo.userId, dkInfo.vin, dkInfo.bleMac);
      if (bluetoothKey != null) {
        boolean needOpenDK = DigitalKeySDK.getInstance()
            .isNeedOpenOPPOBluetoothKey(context.getApplicationContext(), bluetoothKey);
        return dkInfo.copy(!needOpenDK);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return dkInfo;
  }

  private void performQuery(int requestCode, String categoryMethod
      , Context context, boolean needQueryWalletCard, String userId, String userCenterId
      , String vin) {
    // The success callback only saves the first-query flag and the owner K1 state. No failure or
    // completion callback is given.
    performQuery(requestCode, categoryMethod, context, needQueryWalletCard
        , userId, userCenterId, vin, k1State -> {
          DigitalKeyService.DKStateInfo dkStateInfo = (DigitalKeyService.DKStateInfo) k1State;
          boolean k1State2 = dkStateInfo.k1State;
          String vin2 = dkStateInfo.vin;
          if (!DKSPUtils.hasFinishUserFirstQueryDKInFOState(userCenterId, vin2, false)) {
            DKSPUtils.saveUserFirstQueryDKInfoState(userCenterId, vin2, true);
          }
          DKSPUtils.saveOwnerK1State(userCenterId, vin2, k1State2);
        }, null, null);
  }

  /**
   * 查询指定车辆的钥匙和蓝牙数据
   */
  public void performQuery(int requestCode, String categoryMethod, Context context
      , boolean needQueryWalletCard, String userId, String userCenterId
      , String vin, Consumer<DigitalKeyService.DKStateInfo> onSuccess
      , @Nullable Consumer<Throwable> onFailed, @Nullable Runnable onComplete) {
    // A running query is announced as cancelled with its own request code before it is disposed.
    // That notice reaches the constructor's observer, which stops the connect timer.
    if (isQueryingDKInfo()) {
      DKLifecycleUtils.get().notifyCancelQueryDKStateInfo(this.curRequestCode);
    }
    cancelPreviousExecute();
    // Stored before the new chain subscribes, so a later call cancels this query by its code.
    this.curRequestCode = requestCode;
    DKLifecycleUtils.get().notifyStartQueryDKStateInfo(requestCode);
    // The Maybe succeeds when every step yields a value, completes empty when a filter drops it,
    // and errors otherwise. Each branch disposes the query first, so isQueryingDKInfo reads false
    // inside the callbacks.
    internalExecuteMaybe(context, needQueryWalletCard, userId, userCenterId, vin)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dkStateInfo -> {
          cancelPreviousExecute();
          boolean k1State = dkStateInfo.k1State;
          String vin2 = dkStateInfo.vin;
          // An updateKeyState of 0 is logged as the SDK holding the key info. Any other code,
          // including the -62 set for a blank kr_id, is logged as false.
          boolean hasSDKInfo = dkStateInfo.updateKeyState == 0;
          // These flags are true for any value other than the string "0", including null.
          boolean isActiveKey = !TextUtils.equals(dkStateInfo.keyStatus, "0");
          boolean isDownloadKey = !TextUtils.equals(dkStateInfo.keyDownloadStatus, "0");

          // 本地保存的用户是否第一次查询过数字钥匙
          if (!DKSPUtils.hasFinishUserFirstQueryDKInFOState(userCenterId, vin2, false)) {
            DKSPUtils.saveUserFirstQueryDKInfoState(userCenterId, vin2, true);
          }
          // The owner K1 state is written on every success, while the first-query flag is set only
          // once per user and VIN.
          DKSPUtils.saveOwnerK1State(userCenterId, vin2, k1State);
          DKLogUtils.i(TAG, String.format("(%s)--->当前APP版本信息(%s)", categoryMethod, appVersionName));
          DKLogUtils.i(TAG, String.format("(%s)--->当前选中车辆(%s)是否已下发K1?--->(%s)"
              , categoryMethod, vin2, k1State));
          DKLogUtils.i(TAG, String.format("(%s)--->当前选中车辆(%s)云钥匙是否已激活?--->(%s)"
              , categoryMethod, vin2, isActiveKey));
          DKLogUtils.i(TAG, String.format("(%s)--->当前选中车辆(%s)云钥匙是否已下载?--->(%s)"
              , categoryMethod, vin2, isDownloadKey));
          DKLogUtils.i(TAG, String.format("(%s)--->当前选中车辆(%s)SDK是否存在相关信息?--->(%s)"
              , categoryMethod, vin2, hasSDKInfo));
          // A Maybe that succeeds never calls onComplete, so the success path sends the completion
          // notice itself after onSuccess and the state notice.
          if (onSuccess != null)
            onSuccess.accept(dkStateInfo);
          DKLifecycleUtils.get().notifyQueryDKStateInfo(requestCode, dkStateInfo);
          DKLifecycleUtils.get().notifyQueryDKStateInfoCompleted(requestCode);
        }, throwable -> {
          // Failure disposes the query and notifies listeners of the error, but sends no
          // completion notice.
          cancelPreviousExecute();
          // 触发通知
          DKLifecycleUtils.get().notifyQueryDKStateInfoFailed(requestCode, throwable);
          DKLogUtils.e(TAG, String.format("(%s)--->执行云钥匙查询信息失败(%s)"
              , categoryMethod, throwable.toString()));
          if (onFailed != null)
            onFailed.accept(throwable);
        }, () -> {
          // Reached when a filter empties the chain, such as no permission or EMPTY key info.
          // Listeners get completion without a state.
          cancelPreviousExecute();
          DKLifecycleUtils.get().notifyQueryDKStateInfoCompleted(requestCode);
          if (onComplete != null) {
            onComplete.run();
          }
        });
  }

  public void performQueryDKInfo(int requestCode, String categoryMethod, Context context
      , boolean needQueryWalletCard, String userId, String userCenterId
      , String vin) {
    // Public entry that uses the private overload's built-in success handling and no other
    // callbacks.
    performQuery(requestCode, categoryMethod, context, needQueryWalletCard
        , userId, userCenterId, vin);
  }

  /**
   * 连接蓝牙
   */
  public void performConnectBle(int requestCode, String categoryMethod, Context context
      , String accountId, String userId, String vin, @Nullable PhoneType phoneType
      , boolean isICCESupport, String bleMac) {
    // The earlier connect task is disposed first, so only one chain drives the timer and the state
    // notifications.
    cancelConnectBleTask();
    Single<Pair<PhoneType, Boolean>> cardStatusSource;
    // Without a phone type, the type and card status are looked up with DK_SINGLE_QUERY_TIMEOUT.
    // Otherwise the given type is used and isICCESupport is passed as the card status flag.
    if (phoneType == null) {
      cardStatusSource = queryPhoneTypeAndCardStatus(userId, accountId, vin, bleMac
          , DKConstants.DK_SINGLE_QUERY_TIMEOUT);
    } else {
      cardStatusSource = Single.just(new Pair<>(phoneType, isICCESupport));
    }
    performConnectBleTask = cardStatusSource.observeOn(AndroidSchedulers.mainThread())
        .flatMapObservable(pair -> {
          PhoneType curPhoneType = pair.first;
          boolean curIsOpenCard = pair.second;
          DKLogUtils.i(TAG, categoryMethod + String.format("--->当前登录用户(%s)选中车辆(%s)的卡片信息--->(phoneType:%s,supportICCE:%s,supportPullLive:%s,cardStatus:%s,bleMac:%s)"
              , userId, vin, curPhoneType.type, curPhoneType.supportICCE, curPhoneType.supportPullLive
              , curIsOpenCard, curPhoneType.bleMac));
          return DKSDKDelegate.get().connectBleWithCheckAndLifecycle(true, vin
              , curPhoneType, curIsOpenCard);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()  //去除连续连接同样结果的可能性
        .doOnSubscribe(disposable -> startConnectBleTimer(categoryMethod))
        .subscribe(bleConnectState -> {
          DKLifecycleUtils.get().notifyDKBleStateChange(bleConnectState);
          // Only CONNECTED and FAILED end the wait. Both stop the timer, and FAILED also drops the
          // link, while intermediate states are only forwarded to listeners.
          if (bleConnectState == DigitalKeyService.BleConnectState.CONNECTED
              || bleConnectState == DigitalKeyService.BleConnectState.FAILED) {
            if (bleConnectState == DigitalKeyService.BleConnectState.FAILED) {
              DKSDKDelegate.get().disConnectBle();
            }
            stopConnectBleTimer();
          }
        }, throwable -> {
          // An error stops the timer but sends no FAILED state to listeners.
          stopConnectBleTimer();
          DKLogUtils.e(TAG, String.format("(%s)--->执行云钥匙蓝牙连接异常(%s)"
              , categoryMethod, throwable.toString()));
        });
  }

  /**
   * If DK_FRONT_CONNECT_BLE_TIMEOUT milliseconds pass with no terminal state, the timer
   * disconnects and broadcasts FAILED itself. It does not dispose the connect task, so later
   * states from that task still reach listeners.
   */
  private void startConnectBleTimer(String categoryMethod) {
    stopConnectBleTimer();
    connectBleTimerDisposable = Observable.timer(DKConstants.DK_FRONT_CONNECT_BLE_TIMEOUT
        , TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          DKSDKDelegate.get().disConnectBle();
          DKLifecycleUtils.get().notifyDKBleStateChange(DigitalKeyService.BleConnectState.FAILED);
          DKLogUtils.e(TAG, String.format("(%s)--->执行云钥匙蓝牙连接超时", categoryMethod));
        }, Throwable::printStackTrace);
  }

  /**
   * Only disposes the timer; the field keeps the old reference. Also called by the lifecycle
   * observer when a query is cancelled.
   */
  final void stopConnectBleTimer() {
    if (connectBleTimerDisposable != null) {
      connectBleTimerDisposable.dispose();
    }
  }

  public void performConnectBle(int requestCode, String categoryMethod, Context context
      , String accountId, String userId, String vin, String bleMac) {
    // Passes a null phone type so the full overload looks up the type and card status itself.
    performConnectBle(requestCode, categoryMethod, context, accountId, userId, vin
        , null, false, bleMac);
  }

  /**
   * Uses strict getters, so a missing data object or bluetoothMac fails the Single. The MAC is
   * returned without formatBleMac.
   */
  public Single<String> queryBleMacByVin(String userId, String vin) {
    return DKRepository.get().queryDKInfo(userId
        , "digitalkey/1.0/getDigitalKeyInfoByUserAndVin", vin)
        .map(dkInfoStr -> {
          JSONObject jsonObject = new JSONObject(dkInfoStr);
          JSONObject dataObj = jsonObject.getJSONObject("data");
          return dataObj.getString("bluetoothMac");
        });
  }

  private void cancelConnectBleTask() {
    if (performConnectBleTask != null) {
      performConnectBleTask.dispose();
    }
  }

  /**
   * 校验权限进行登录、获取、下发逻辑
   */
  public Maybe<DKStateInfo> executeMaybe(Context context, boolean needQueryWalletCard
      , String userId, String userCenterId, String vin) {
    // Subscribing still records executeDisposable, so this shares the single-query slot with
    // performQuery. No lifecycle notices are sent.
    return internalExecuteMaybe(context, needQueryWalletCard, userId, userCenterId, vin);
  }

  public Observable<Boolean> checkLocationPermissionTask(Context context, boolean isFromWelcome) {
    return DKPermissionUtils.requestLocationPermissionTask(context, isFromWelcome);
  }

  public Observable<Boolean> checkBleConnectPreconditionTask(Context context
      , boolean isFromWelcome) {
    return DKPermissionUtils.checkBleConnectPreconditionTask(context, isFromWelcome);
  }

  private Maybe<DKStateInfo> internalExecuteMaybe(Context context, boolean needQueryWalletCard
      , String userId, String userCenterId, String vin) {
    // Devices without digital key support fail with a cancellation exception before any network
    // call.
    if (!DKSDKDelegate.get().isSupportDigitalKey()) {
      return Maybe.error(new DKCancellationException("当前手机不支持云钥匙业务!!!"));
    }
    Single<Pair<String, Boolean>> source = null;
    // With wallet-card checking, the selected VIN is refreshed and its permission checked.
    // Otherwise the given VIN is treated as permitted.
    if (needQueryWalletCard) {
      source = executeDKPermission(userId, vin);
    } else {
      source = Single.just(new Pair<>(vin, true));
    }
    // A false permission empties the Maybe, so the caller sees completion without a value.
    return source.filter(pair -> pair.second)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(pair -> DKSDKDelegate.get()
            .initSDKTaskSingle(context, userId, pair.first)
            .toMaybe())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(pair -> executeDKInfo(userId, userCenterId, pair.first).toMaybe())
        .filter(pair -> pair.second != DigitalKeyService.DKInfo.EMPTY)
        .flatMap(pair -> {
          // A blank kr_id skips the wait and pairs -62 with the info as the update state.
          // Otherwise the chain waits for the bus event for up to 10 * 1000 ms, then fails with
          // DKBusinessTimeoutException.
          if (pair.second != null && TextUtils.isEmpty(pair.second.kr_id)) {
            return Maybe.just(new Pair<>(-62, pair.second));
          }
          return DKRxBus.get().observe("DK_LOCAL_ACTION_UPDATE_DK_STATE")
              .timeout(10 * 1000, TimeUnit.MILLISECONDS
                  , Observable.error(new DKBusinessTimeoutException("等待更新本地钥匙信息响应超时")))
              .map(updateKeyState -> new Pair<>(updateKeyState, pair.second))
              .firstElement();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(pair -> {
          String curVin = pair.second.vin;
          DKLogUtils.i(TAG, String.format("--->当前选中车辆(%s)开始请求云钥匙是否已下发K1..."
              , curVin));
          // The K1 state is data.result from the response, defaulting to false. A missing data
          // object throws inside map, and the onErrorReturn below turns that into the cached
          // value.
          return DKRepository.get().queryK1ActivationStatus(userId
              , "digitalkey/1.0/checkCarActivationStatus", curVin, "uaes")
              .map(obj -> {
                JSONObject jsonObject = new JSONObject(obj);
                return jsonObject.optJSONObject("data")
                    .optBoolean("result", false);
              })
              .observeOn(AndroidSchedulers.mainThread())
              .doOnSuccess(k1State -> saveCacheK1Status(userCenterId, curVin, k1State))
              .map(k1State -> new Pair<>(k1State, pair))
              .observeOn(AndroidSchedulers.mainThread())
              .onErrorReturn(throwable -> {
                boolean cacheK1Status = getCacheK1Status(userCenterId, curVin, false);
                return new Pair<>(cacheK1Status, pair);
              })
              .toMaybe();
        })
        .map(pair -> {
          // pair is (k1State, (updateKeyState, DKInfo)). The MAC is formatted, and the other
          // fields are copied from the key info.
          DigitalKeyService.DKInfo dkInfo = pair.second.second;
          return new DigitalKeyService.DKStateInfo(dkInfo.vin
              , DKBleUtils.formatBleMac(dkInfo.bleMac), pair.first, pair.second.first
              , dkInfo.key_status, dkInfo.download_status, dkInfo.kr_id
              , dkInfo.isOwner, dkInfo.activationNotice);
        })
        .doOnSubscribe(disposable -> this.executeDisposable = disposable);
  }

  private Single<Pair<String, Boolean>> executeDKPermission(String userId, String vin) {
    /*
     * 查询用户选中车辆是否下发数字钥匙权限
     */
    return DKVehicleInfoUtils.queryAndUpdateUserSelectVin(userId, vin)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(vin2 -> queryHasDKPermission(userId, vin2, true)
            .map(result -> new Pair<>(vin2, result)));
  }

  private Single<Boolean> queryHasDKPermission(String userId, String vin, boolean isForce) {
    return DKVehicleInfoUtils.queryPermissionValid(userId, vin, DIGITAL_KEY_FUNCTION_CODE);
  }

  /**
   * Reads the user's key list from the server, or from the SDK cache if that call fails. A null or
   * empty list becomes DKBusinessException.
   */
  private Single<Pair<String, DigitalKeyService.DKInfo>> executeDKInfo(String userId, String userCenterId
      , String vin) {
    return DKVehicleInfoUtils.queryUserDigitalKeys(userId, userCenterId)
        .map(json -> {
          return DKSDKDelegate.get().parseDKInfo(json, vin);
        })
        .onErrorResumeNext(throwable -> {
          return DKSDKDelegate.get().queryDkInfoListFromSDKCache(userCenterId, vin);
        })
        .flatMap(infoPair -> {
          Single<Pair<String, List<DigitalKeyService.DKInfo>>> result;
          if (infoPair.second == null || infoPair.second.isEmpty()) {
            result = Single.error(new DKBusinessException("无法获取到用户的钥匙信息"));
          } else {
            result = Single.just(infoPair);
          }
          return result;
        })
        .observeOn(AndroidSchedulers.mainThread())
        .map(infoPair -> {
          // Finds the entry for the resolved VIN, then hands the whole list and that entry's
          // kr_id, with null mapped to an empty string, to the SDK update.
          Pair<String, DigitalKeyService.DKInfo> matchedDkInfoPair =
              DKSDKDelegate.get().findDKInfoPairByVin(infoPair.first, infoPair.second);
          String krId = TextUtils.isEmpty(matchedDkInfoPair.second.kr_id)
              ? "" : matchedDkInfoPair.second.kr_id;
          DKSDKDelegate.get().updateDigitalKey(infoPair.second, krId);
          return matchedDkInfoPair;
        });
  }

  public Single<Boolean> queryICCECardStatus(String userId, String userCenterId,
      String vin) {
    // Uses the default timeout and false when no status can be found.
    return queryICCECardStatus(userId, userCenterId, vin, DKConstants.DK_SINGLE_QUERY_TIMEOUT
        , false);
  }

  public Single<Boolean> queryICCECardStatus(String userId, String userCenterId,
      String vin, long netTimeout, boolean defCardStatus) {
    // Only when RomUtil.isEmui() is true is the server asked; otherwise the default is returned at
    // once.
    if (!RomUtil.isEmui()) {
      return Single.just(defCardStatus);
    }
    return DKRepository.get().queryICCECardStatus(userCenterId, vin)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(curCardStatus -> {
          DKLogUtils.d(TAG, String.format("后台查询用户(%s)手机选中vin(%s)开卡信息为(%s)," +
              "开始将数据缓存在本地...", userId, vin, curCardStatus));
          // Each server answer is cached per user and VIN and serves as the fallback below.
          DKSPUtils.putBoolean(DK_SP_GROUP, getICCECardStatusKey(userId, vin), curCardStatus);
        })
        .timeout(netTimeout, TimeUnit.MILLISECONDS
            , Single.just(getCacheICCECardStatus(userId, vin)))
        .onErrorReturn(throwable -> getCacheICCECardStatus(userId, vin))
        .onErrorReturnItem(defCardStatus);
  }

  public Single<Boolean> queryOPPOCardStatus(String userId, String vin, String bleMac,
      Boolean defCardStatus) {
    DKLogUtils.i(TAG, String.format("queryOPPOCardStatus--->userId:%s,vin:%s,bleMac:%s"
        , userId, vin, bleMac));
    // Blank inputs return defCardStatus without touching the SDK.
    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(vin) || TextUtils.isEmpty(bleMac)) {
      return Single.just(defCardStatus);
    }
    return Single.create(emitter -> {
      if (emitter.isDisposed()) {
        return;
      }
      // If the key cannot be built or the SDK throws, the result is defCardStatus. Otherwise it is
      // true when the SDK reports the key needs no opening.
      BluetoothKey bluetoothKey = DKSDKDelegate.get().createOPPOBleKey(userId, vin, bleMac);
      if (bluetoothKey == null) {
        emitter.onSuccess(defCardStatus);
      } else {
        try {
          boolean needOpenDK = DigitalKeySDK.getInstance()
              .isNeedOpenOPPOBluetoothKey(DKAppUtils.getApp(), bluetoothKey);
          emitter.onSuccess(!needOpenDK);
        } catch (Throwable e) {
          emitter.onSuccess(defCardStatus);
        }
      }
    });
  }

  public Single<Boolean> queryVehicleCardStatus(PhoneType phoneType, String userId
      , String userCenterId, String vin, long netTimeout, boolean defCardStatus) {
    // ICCE support goes to the server query. Otherwise RomUtil.isOppo() uses the SDK check capped
    // at netTimeout, and any other phone gets the default.
    if (phoneType.supportICCE) {
      return queryICCECardStatus(userId, userCenterId, vin, netTimeout, defCardStatus);
    } else if (RomUtil.isOppo()) {
      return queryOPPOCardStatus(userId, vin, phoneType.bleMac, defCardStatus)
          .timeout(netTimeout, TimeUnit.MILLISECONDS, Single.just(defCardStatus));
    }
    return Single.just(defCardStatus);
  }

  public Single<Pair<PhoneType, Boolean>> queryPhoneTypeAndCardStatus(String userId
      , String userCenterId, String vin, String bleMac, long netTimeout) {
    return queryPhoneType(bleMac)
        .observeOn(AndroidSchedulers.mainThread())
        .map(type -> {
          // When RomUtil.isEmui() is true, the type lacks ICCE and the cached card status for this
          // user and VIN is true, the phone is treated as type 1 with ICCE and pull-live.
          if (RomUtil.isEmui() && !type.supportICCE && getCacheICCECardStatus(userId, vin)) {
            return new PhoneType(1, true, true, bleMac);
          }
          return type;
        })
        .flatMap(curType -> queryVehicleCardStatus(curType, userId, userCenterId, vin
            , netTimeout, false)
            .map(result -> new Pair<>(curType, result)));
  }

  public Single<Pair<PhoneType, Boolean>> queryPhoneTypeAndCardStatus(String userId
      , String userCenterId, String vin, String bleMac) {
    return queryPhoneTypeAndCardStatus(userId, userCenterId, vin, bleMac
        , DKConstants.DK_SINGLE_QUERY_TIMEOUT);
  }

  public Single<PhoneType> queryPhoneType(String bleMac) {
    // The pull-live check decides the type: both flags set give type 1 with ICCE, and every other
    // case gives type 3 without ICCE, keeping the reported pull-live flag.
    return DKSDKDelegate.get().isSupportPullLive(DKAppUtils.getAppContext())
        .map(supportPullLive -> {
          if (RomUtil.isEmui() && supportPullLive) {
            return new PhoneType(1, true, true, bleMac);
          }
          //华为无 pullLive 的情况当普通 IDCard 手机处理
          return new PhoneType(3, false, supportPullLive, bleMac);
        });
  }

  private String getICCECardStatusKey(String userId, String vin) {
    // Combines userId and VIN, so each user and vehicle pair has its own cached card status.
    return "dk_key_card_status_" + userId + "_" + vin;
  }

  private boolean getCacheICCECardStatus(String userId, String vin) {
    DKLogUtils.d(TAG, "从本地缓存中获取手机开卡信息...");
    return DKSPUtils.getBoolean(DK_SP_GROUP
        , getICCECardStatusKey(userId, vin), false);
  }

  private String getCacheK1StatusKey(String userCenterId, String vin) {
    // Keyed by userCenterId, unlike the card status key, which uses userId.
    return "dk_key_k1_status_" + userCenterId + "_" + vin;
  }

  /**
   * K1 state lives in VehicleSafeDataStore, not DKSPUtils. Without a store, reads return defVal
   * and saveCacheK1Status writes nothing.
   */
  private boolean getCacheK1Status(String userCenterId, String vin, boolean defVal) {
    VehicleSafeDataStore dataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (dataStore != null) {
      return dataStore.getBoolean(DK_SP_GROUP, getCacheK1StatusKey(userCenterId, vin), defVal);
    }
    return defVal;
  }

  private void saveCacheK1Status(String userCenterId, String vin, boolean k1Status) {
    VehicleSafeDataStore dataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (dataStore != null) {
      dataStore.putBoolean(DK_SP_GROUP, getCacheK1StatusKey(userCenterId, vin), k1Status);
    }
  }


}
