/*
 * Runs the digital-key flow for the selected vehicle: app lifecycle events and executeDKTask ask
 * VehicleDKUtils to query key state, and processOnQueryDKInfoSuccess turns a result into popups, a
 * disconnect or a BLE connection. A successful result is checked for activation, download and
 * secret-environment changes, then for a frozen key and function permission, and only then drives
 * a precondition check, a phone-type and card-status query, optional daemon registration and the
 * connect call. Three error streams (heart beat, time sync, connect error) run through
 * VehicleDKSubjectUtils and show toasts or popups only while the host is in front. onCreate must
 * come before any task; onDestroy drops the activity and callbacks, unregisters the lifecycle
 * observer, cancels pending work and disconnects BLE.
 */
package com.obnonex.carcontrol.home.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.core.util.Consumer;

import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.carcontrol.constants.CarControlConstants;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DigitalKeyService;
import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-host state between onCreate and onDestroy; most work is delegated to the static
 * VehicleDKUtils helpers, and the hasTopBleConnecting flag kept there is shared with
 * executeDKTask.
 */
public class VehicleDKBusinessDelegate {

    /**
     * Configuration copied by init. onDestroy nulls the activity, callback and lifecycle fields,
     * while logPrefix, activationPopTag and isOwner keep their last values.
     */
    String logPrefix;
    String activationPopTag;
    boolean isOwner;
    Activity targetActivity;

    Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin;
    Consumer<PopupWindow> onPopCancel;
    LifecycleTransformer<Pair<DigitalKeyService.PhoneType, Boolean>> queryPhoneTypeAndCardStatusLifecycle;
    LifecycleTransformer<DKEvent> observeHeartBeatLifecycle;
    LifecycleTransformer<DKEvent> observeTimeSyncLifecycle;
    LifecycleTransformer<DKEvent> observeObserveConnectErrorLifecycle;


    /**
     * Starts true, so executeDKTask and performConnectBle return at once until onCreate sets it
     * false; onDestroy sets it back.
     */
    private boolean hasDestroy = true;
    /**
     * Kept current by the host through setFront; the three error observers drop every event while
     * it is false.
     */
    private boolean isFront;
    /**
     * Supplied by bindSelectVehicleBasicInfo and read when a query result arrives, both for the
     * extra-data JSON and to detect that the selection changed before daemon registration.
     */
    private CarListInfoResponseBean.CarInfoDetail selectVehicleBasicInfo;
    /**
     * Written by executeDKTask and by processOnQueryDKInfoSuccess (from dkStateInfo.vin); the
     * lifecycle observer re-queries with it, so it may still be null before any vehicle is chosen.
     */
    String curSelectVin;
    /**
     * Last BLE MAC seen, set by performConnectBle and by each successful key-state query.
     */
    String curBleMac;
    /**
     * Request code of the last executeDKTask call that was not rejected.
     */
    int curRequestCode;
    /**
     * True after a query finds the key needs activation, download or re-download after a
     * secret-environment change; reset to false once a query passes every activation check. Each
     * change is mirrored through saveNeedActiveOrDownloadKey.
     */
    private boolean needActiveOrDownloadKeyState;

    /**
     * Owns the three error-stream subscriptions; each start method below stops its previous one
     * first.
     */
    private final VehicleDKSubjectUtils dkSubjectUtils = new VehicleDKSubjectUtils();
    /**
     * True while an activation or re-activation popup is up; cleared by either of that popup's
     * callbacks.
     */
    private boolean isShowingActivePop;
    /**
     * Pending precondition check from performConnectBle, disposed before a new one starts so only
     * one is pending.
     */
    private Disposable checkBleConnectPreconditionDisposable;
    /**
     * Pending precondition-and-card-status chain from processOnQueryDKInfoSuccess; disposing it
     * also clears the hasTopBleConnecting flag through doOnDispose.
     */
    private Disposable queryPhoneTypeAndCardStatusTask;


    /**
     * Stores arguments without checks; null callbacks and lifecycles are accepted and are tested
     * where they are used.
     */
    private void init(String logPrefix,
                      String activationPopTag,
                      boolean isOwner,
                      Activity targetActivity,
                      Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin,
                      Consumer<PopupWindow> onPopCancel,
                      LifecycleTransformer<Pair<DigitalKeyService.PhoneType, Boolean>> queryPhoneTypeAndCardStatusLifecycle,
                      LifecycleTransformer<DKEvent> observeHeartBeatLifecycle,
                      LifecycleTransformer<DKEvent> observeTimeSyncLifecycle,
                      LifecycleTransformer<DKEvent> observeObserveConnectErrorLifecycle) {
        this.logPrefix = logPrefix;
        this.activationPopTag = activationPopTag;
        this.isOwner = isOwner;
        this.targetActivity = targetActivity;
        this.onPerformCheckPin = onPerformCheckPin;
        this.onPopCancel = onPopCancel;
        this.queryPhoneTypeAndCardStatusLifecycle = queryPhoneTypeAndCardStatusLifecycle;
        this.observeHeartBeatLifecycle = observeHeartBeatLifecycle;
        this.observeTimeSyncLifecycle = observeTimeSyncLifecycle;
        this.observeObserveConnectErrorLifecycle = observeObserveConnectErrorLifecycle;
    }

    /**
     * Must run before executeDKTask or performConnectBle, which otherwise see hasDestroy still
     * true and do nothing.
     */
    public void onCreate(String logPrefix,
                         String activationPopTag,
                         boolean isOwner,
                         Activity targetActivity,
                         Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin,
                         Consumer<PopupWindow> onPopCancel,
                         LifecycleTransformer<Pair<DigitalKeyService.PhoneType, Boolean>> queryPhoneTypeAndCardStatusLifecycle,
                         LifecycleTransformer<DKEvent> observeHeartBeatLifecycle,
                         LifecycleTransformer<DKEvent> observeTimeSyncLifecycle,
                         LifecycleTransformer<DKEvent> observeObserveConnectErrorLifecycle) {
        hasDestroy = false;
        init(
                logPrefix,
                activationPopTag,
                isOwner,
                targetActivity,
                onPerformCheckPin,
                onPopCancel,
                queryPhoneTypeAndCardStatusLifecycle,
                observeHeartBeatLifecycle,
                observeTimeSyncLifecycle,
                observeObserveConnectErrorLifecycle
        );
        // Registered after init so the first lifecycle callback already sees logPrefix and
        // targetActivity; onDestroy removes the same instance.
        VehicleDKUtils.addDKLifecycleObserver(dkLifecycleObserver);
    }

    /**
     * After this, showToast and the observer popups find targetActivity null and show nothing, and
     * hasDestroy blocks new tasks and connect callbacks.
     */
    public void onDestroy() {
        hasDestroy = true;
        targetActivity = null;
        onPerformCheckPin = null;
        onPopCancel = null;
        queryPhoneTypeAndCardStatusLifecycle = null;
        observeHeartBeatLifecycle = null;
        observeTimeSyncLifecycle = null;
        observeObserveConnectErrorLifecycle = null;
        VehicleDKUtils.removeDKLifecycleObserver(dkLifecycleObserver);
        // Cancels any running query or connect in VehicleDKUtils before the BLE link is dropped.
        VehicleDKUtils.cancelPreviousExecute();
        VehicleDKUtils.disConnectBle();
    }



    /**
     * Re-queries key state on app create, start and resume, each with its own request code and the
     * boolean flag true, whereas executeDKTask passes false. The token argument is not used.
     */
    private final DigitalKeyService.DKLifecycleObserver dkLifecycleObserver = new DigitalKeyService.DKLifecycleObserver() {
        @Override
        public void onCreated(String token) {
            // Uses curSelectVin as it is when the event fires, so the last vehicle picked or
            // reported by a query is re-checked.
            VehicleDKUtils.performQueryDKInfo(
                    Request.QUERY_INFO_ON_APP_CREATE,
                    logPrefix,
                    targetActivity,
                    true,
                    curSelectVin
            );
        }

        @Override
        public void onResumed(String token) {
            VehicleDKUtils.performQueryDKInfo(
                    Request.QUERY_INFO_ON_APP_RESUME,
                    logPrefix,
                    targetActivity,
                    true,
                    curSelectVin
            );

        }

        @Override
        public void onStarted(String token) {
            VehicleDKUtils.performQueryDKInfo(
                    Request.QUERY_INFO_ON_APP_START,
                    logPrefix,
                    targetActivity,
                    true,
                    curSelectVin
            );
        }

        // Pause, stop and destroy events trigger nothing here; BLE teardown happens in onDestroy.
        @Override
        public void onPaused(String token) {

        }

        @Override
        public void onStopped(String token) {

        }

        @Override
        public void onDestroyed(String token) {

        }
    };


    /**
     * A null value makes createExtraData return "{}" and lets daemon registration run without a
     * VIN match check.
     */
    public void bindSelectVehicleBasicInfo(CarListInfoResponseBean.CarInfoDetail basicInfo) {
        this.selectVehicleBasicInfo = basicInfo;
    }


    public final boolean hasDestroy() {
        return hasDestroy;
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * The host must call this on each front/background change, since every error observer checks
     * isFront before showing anything.
     */
    public void setFront(boolean front) {
        isFront = front;
    }

    /**
     * Rejected after onDestroy or while processOnQueryDKInfoSuccess holds the hasTopBleConnecting
     * flag, so requests never overlap a running precondition and card-status chain. The VIN and
     * request code are stored before querying so lifecycle re-queries use this VIN.
     */
    public void executeDKTask(int requestCode, String newSelectVin) {
        if (hasDestroy() || VehicleDKUtils.hasTopBleConnecting()) return;
        this.curSelectVin = newSelectVin;
        this.curRequestCode = requestCode;
        VehicleDKUtils.performQueryDKInfo(requestCode, logPrefix, targetActivity, false, newSelectVin);
    }


    public boolean isShowingActivePop() {
        return isShowingActivePop;
    }

    public boolean isNeedActiveOrDownloadKeyState() {
        return needActiveOrDownloadKeyState;
    }

    public String getCurSelectVin() {
        return curSelectVin;
    }

    /**
     * Needs a non-null lifecycle, and only works between onCreate and onDestroy. A false
     * precondition result is filtered out and ends silently; only errors are logged.
     */
    public void performConnectBle(Context context,
                                  int requestCode,
                                  String invokeTag,
                                  String vin,
                                  String bleMac,
                                  LifecycleTransformer<Boolean> lifecycle) {
        if (hasDestroy() || lifecycle == null) return;
        this.curBleMac = bleMac;
        // Drops an earlier check still in flight, so a fast second call cannot trigger two connect
        // attempts.
        if (checkBleConnectPreconditionDisposable != null) {
            checkBleConnectPreconditionDisposable.dispose();
        }
        checkBleConnectPreconditionDisposable = VehicleDKUtils.checkBleConnectPrecondition(targetActivity, false)
                .filter(isPreCheckOk -> isPreCheckOk)
                .compose(lifecycle)
                .subscribe(
                        isPreCheckOk -> {
                            // The check finishes asynchronously and may arrive after onDestroy,
                            // when targetActivity is already null.
                            if (hasDestroy()) return;
                            VehicleDKUtils.performConnectBle(
                                    requestCode,
                                    invokeTag,
                                    targetActivity,
                                    vin,
                                    bleMac
                            );
                        },
                        throwable -> VehicleDKUtils.printLogE("DigitalKeyService", String.format("%s--->当前选中车辆(%s)执行蓝牙连接前置条件检测失败(%s)", invokeTag, vin, throwable.toString()))
                );
    }

    /**
     * Uses its own parameters, not the same-named fields, for the activity, lifecycle, prefix,
     * popup tag, owner flag and callbacks. Outcomes in order: quiet return on missing input,
     * popups plus disconnect if not fully activated, disconnect on a frozen key, quiet return
     * without function permission, or the chain that ends in performConnectBle.
     */
    public void processOnQueryDKInfoSuccess(int requestCode,
                                            Activity activity,
                                            LifecycleTransformer<Pair<DigitalKeyService.PhoneType, Boolean>> queryPhoneTypeAndCardStatusLifecycle,
                                            String logPrefix,
                                            String activationPopTag,
                                            boolean isOwner,
                                            String vin,
                                            DigitalKeyService.DKStateInfo dkStateInfo,
                                            Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin,
                                            Consumer<PopupWindow> onPopCancel) {

        // Returns before any field or stored value changes.
        if (activity == null || queryPhoneTypeAndCardStatusLifecycle == null || dkStateInfo == null) {
            return;
        }

        this.curSelectVin = dkStateInfo.vin;
        final String curUserId = LoginUserUtil.getUserId();
        boolean k1LoginState = dkStateInfo.k1State;
        this.curBleMac = dkStateInfo.bleMac;
        // The MAC cache is keyed by dkStateInfo.vin, while the saved vehicle info and every later
        // step use the vin argument.
        UserVehicleManager.getInstance().putVinDKBleMac(this.curSelectVin, dkStateInfo.bleMac);
        // Extra data comes from the bound selectVehicleBasicInfo, or "{}" when none is bound.
        VehicleDKUtils.saveVehicleInfo(vin, createExtraData(selectVehicleBasicInfo));

        boolean isCompleteActivated = processHasCompleteActivated(
                activity,
                activationPopTag,
                curUserId,
                vin,
                isOwner,
                k1LoginState,
                dkStateInfo,
                onPerformCheckPin,
                onPopCancel
        );

        // Not activated: any popup was already shown by processHasCompleteActivated, and an
        // existing or pending BLE link is dropped so no connection runs with a key that must be
        // re-downloaded.
        if (!isCompleteActivated) {
            if (VehicleDKUtils.isBleConnectingOrConnected()) {
                VehicleDKUtils.printLogE(
                        "DigitalKeyService",
                        String.format("%s--->当前选中车辆(%s)的钥匙需要重新下载激活,准备断开可能正在进行或已连接的蓝牙连接", logPrefix, vin)
                );
                VehicleDKUtils.disConnectBle();
            }
            return;
        }


        // Reached only when every activation check passed and the secret environment is unchanged.
        needActiveOrDownloadKeyState = false;
        VehicleDKUtils.saveNeedActiveOrDownloadKey(curUserId, vin, false);
        final String token = LoginUserUtil.getUserToken();

        // Cancelled before the frozen-key check, so even a frozen result stops an earlier chain;
        // its doOnDispose clears the connecting flag.
        cancelPreQueryPhoneTypeAndCardStatusTask();

        // Status "2" is logged as frozen or disabled: any BLE link is dropped and no new one
        // starts. Status "0" never gets here because processHasCompleteActivated treats it as
        // needing activation.
        if (TextUtils.equals(dkStateInfo.keyStatus, "2")) {
            if (VehicleDKUtils.isBleConnectingOrConnected()) {
                VehicleDKUtils.printLogE(
                        "DigitalKeyService",
                        String.format("%s--->当前选中车辆(%s)执行蓝牙连接前置条件检测失败(%s)", logPrefix, vin, "钥匙被冻结或被禁用")
                );
                VehicleDKUtils.printLogE(
                        "DigitalKeyService",
                        String.format("%s--->当前选中车辆(%s)的钥匙被冻结或被禁用,准备断开可能正在进行或已连接的蓝牙连接", logPrefix, vin)
                );
                VehicleDKUtils.disConnectBle();
            }
            return;
        }

        final boolean isAble = UserVehicleManager.getInstance().checkVehicleFunctionCodeValid(curSelectVin, VehicleDKUtils.obtainDKFunctionCode());
        // Lacking function permission ends the flow silently, without disconnecting.
        if (!isAble) return;
        // This is set before subscribing so executeDKTask rejects overlapping requests. It is
        // cleared on success, on error, on completion and on dispose.
        VehicleDKUtils.setHasTopBleConnecting(true);
        // A false precondition becomes a CancellationException, so it reaches the error handler,
        // which clears the flag and logs. If the lifecycle transformer ends the stream, the
        // completion handler clears it; if the stream is disposed, doOnDispose does. The handlers
        // run on the main thread because of observeOn.
        queryPhoneTypeAndCardStatusTask = VehicleDKUtils
                .checkBleConnectPrecondition(activity, false)
                .flatMap(isPreCheckOk -> {
                    if (!isPreCheckOk) return Observable.error(new CancellationException());
                    return VehicleDKUtils.queryPhoneTypeAndCardStatus(curUserId, token, vin, dkStateInfo.bleMac).toObservable();
                })
                .compose(queryPhoneTypeAndCardStatusLifecycle)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    VehicleDKUtils.setHasTopBleConnecting(false);
                })
                .subscribe(phoneTypeAndCardStatusInfo -> {
                            DigitalKeyService.PhoneType phoneType = phoneTypeAndCardStatusInfo.first;
                            Boolean isCardCreated = phoneTypeAndCardStatusInfo.second;
                            processCreateCardAndPullLiveConfig(
                                    activity,
                                    logPrefix,
                                    curUserId,
                                    vin,
                                    dkStateInfo.bleMac,
                                    dkStateInfo.krId,
                                    phoneType,
                                    isCardCreated == null ? false : isCardCreated,
                                    selectVehicleBasicInfo
                            );
                            // Cleared before performConnectBle, so executeDKTask accepts new
                            // requests as soon as the connect call begins.
                            VehicleDKUtils.setHasTopBleConnecting(false);
                            VehicleDKUtils.printLogI(
                                    "DigitalKeyService",
                                    String.format("%s--->当前选中车辆(%s)准备开始执行蓝牙连接...", logPrefix, vin)
                            );
                            VehicleDKUtils.performConnectBle(
                                    requestCode,
                                    logPrefix,
                                    activity,
                                    vin,
                                    phoneType,
                                    isCardCreated == null ? false : isCardCreated
                            );

                        },
                        throwable -> {
                            VehicleDKUtils.setHasTopBleConnecting(false);
                            VehicleDKUtils.printLogE("DigitalKeyService", String.format("%s--->当前选中车辆(%s)执行蓝牙连接前置条件检测失败(%s)", logPrefix, vin, throwable.toString()));

                        },
                        () -> VehicleDKUtils.setHasTopBleConnecting(false));
    }


    /**
     * Registers the daemon config only when the phone type supports pull-live, the activity exists
     * and the bound vehicle is absent or still matches. For example, a query started for VIN "A"
     * after which the user picked "B" sees getVin() return "B" and skips registration.
     */
    private void processCreateCardAndPullLiveConfig(Activity activity,
                                                    String logPrefix,
                                                    String curUserId,
                                                    String vin,
                                                    String bleMac,
                                                    String krId,
                                                    DigitalKeyService.PhoneType phoneType,
                                                    boolean isCardCreated,
                                                    CarListInfoResponseBean.CarInfoDetail vehicleBasicInfo) {
        if (phoneType != null && phoneType.supportPullLive) {
            if (activity != null) {
                // 如果拉活成功后, 当前选中的车辆又切换了, 那么不触发拉活动作
                if (vehicleBasicInfo == null || TextUtils.equals(vin, vehicleBasicInfo.getVin())) {
                    VehicleDKUtils.registerDaemonConfig(
                            activity,
                            logPrefix,
                            curUserId,
                            vin,
                            bleMac,
                            createExtraData(vehicleBasicInfo)
                    );
                }

            }
        }
    }


    /**
     * Null input gives "{}". A JSONException is only printed and the object built so far is
     * returned. A null getter value leaves its key out, because JSONObject.put with null removes
     * the mapping.
     */
    private String createExtraData(CarListInfoResponseBean.CarInfoDetail vehicleBasicInfo) {
        if (vehicleBasicInfo == null) return "{}";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modelName", vehicleBasicInfo.getVehicle_project_code());
            jsonObject.put("modelNameByUser", vehicleBasicInfo.getModel_name());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns true only when updateKeyState is 0, neither keyStatus nor keyDownloadStatus is "0",
     * and the secret environment is unchanged. For example, statuses "1" and "1" with
     * updateKeyState 0 give true, while updateKeyState 1 sets the need flag and gives false. A
     * null activity gives false without touching any flag.
     */
    private boolean processHasCompleteActivated(Activity activity,
                                                String activationPopTag,
                                                String curUserId,
                                                String vin,
                                                boolean isOwner,
                                                boolean k1LoginState,
                                                DigitalKeyService.DKStateInfo dkStateInfo,
                                                Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin,
                                                Consumer<PopupWindow> onPopCancel) {
        if (activity == null) {
            return false;
        }

        boolean keyState = dkStateInfo.updateKeyState == 0;
        boolean needActiveStatus = TextUtils.equals(dkStateInfo.keyStatus, "0");
        boolean needDownloadStatus = TextUtils.equals(dkStateInfo.keyDownloadStatus, "0");

        // Any single condition marks the key as needing activation or download and is persisted
        // before a popup is chosen.
        if (needActiveStatus || needDownloadStatus || !keyState) {
            needActiveOrDownloadKeyState = true;
            VehicleDKUtils.saveNeedActiveOrDownloadKey(curUserId, vin, true);

            if (isOwner) {
                // The owner sees the popup only while the stored show flag for this user is set;
                // processOneModePopNotice clears that flag, so later queries stay quiet until it
                // is set again.
                if (VehicleDKUtils.needShowActiveOrDownloadPop(curUserId, true)) {
                    processOneModePopNotice(
                            activity,
                            activationPopTag,
                            curUserId,
                            vin,
                            true,
                            k1LoginState,
                            dkStateInfo,
                            onPerformCheckPin,
                            onPopCancel
                    );
                }
            } else {
                // Notices 2 and 3 (owner changed permissions or keys) show the re-activation popup
                // every time, without checking the stored show flag.
                if (dkStateInfo.activationNotice == 2) {
                    processAuthPopNotice(
                            activity,
                            activationPopTag,
                            2,
                            dkStateInfo,
                            onPerformCheckPin,
                            onPopCancel
                    );
                } else if (dkStateInfo.activationNotice == 3) {
                    processAuthPopNotice(
                            activity,
                            activationPopTag,
                            3,
                            dkStateInfo,
                            onPerformCheckPin,
                            onPopCancel
                    );
                } else {
                    // Any other notice value uses the one-mode popup, with owner false and k1
                    // state forced true, so confirming goes to onPerformCheckPin instead of the
                    // activation page.
                    boolean needShow = VehicleDKUtils.needShowActiveOrDownloadPop(curUserId, true);
                    if (needShow) {
                        processOneModePopNotice(
                                activity,
                                activationPopTag,
                                curUserId,
                                vin,
                                false,
                                true,
                                dkStateInfo,
                                onPerformCheckPin,
                                onPopCancel
                        );
                    }
                }
            }
            return false;
        }

        // 加解密环境发生变化时需要重新激活该车辆
        if (VehicleDKUtils.hasSecretEnvChanged(curUserId, vin)) {
            needActiveOrDownloadKeyState = true;
            VehicleDKUtils.saveNeedActiveOrDownloadKey(curUserId, vin, true);
            processOneModePopNotice(
                    activity,
                    activationPopTag,
                    curUserId,
                    vin,
                    isOwner,
                    k1LoginState,
                    dkStateInfo,
                    onPerformCheckPin,
                    onPopCancel
            );
            VehicleDKUtils.printLogI(
                    "DigitalKeyService",
                    String.format("%s--->当前选中车辆(%s)车辆的加解密环境发生变化,需要重新下载钥匙...", logPrefix, vin)
            );
            return false;
        }

        return true;


    }

    /**
     * Clears the stored show flag before showing, so the popup is not offered again on the next
     * query. On confirm, the user agreement follows: without k1 login it opens the activation page
     * with VIN, owner flag, k1 state and MAC; with k1 login it calls onPerformCheckPin. On cancel
     * it calls onPopCancel. Both paths clear isShowingActivePop.
     */
    private void processOneModePopNotice(Activity activity,
                                         String activationPopTag,
                                         String curUserId,
                                         String vin,
                                         boolean isOwner,
                                         boolean k1LoginState,
                                         DigitalKeyService.DKStateInfo dkStateInfo,
                                         Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin,
                                         Consumer<PopupWindow> onPopCancel) {
        VehicleDKUtils.setNeedShowActiveOrDownloadPop(curUserId, false);
        isShowingActivePop = true;
        VehicleDKUtils.showActivationPop(
                activationPopTag,
                activity,
                popupWindow -> {
                    isShowingActivePop = false;
                    if (!k1LoginState) {
                        VehicleDKUtils.showUserAgreementPop(
                                activity,
                                popupWindow1 -> {
                                    VehicleDKUtils.navigationDKActivatePage(
                                            activity,
                                            vin,
                                            isOwner,
                                            k1LoginState,
                                            dkStateInfo.bleMac
                                    );
                                },
                                null
                        );
                    } else {
                        VehicleDKUtils.showUserAgreementPop(
                                activity,
                                popupWindow1 -> {
                                    if (onPerformCheckPin != null) {
                                        onPerformCheckPin.accept(dkStateInfo);
                                    }
                                },
                                null
                        );
                    }

                },
                popupWindow -> {
                    isShowingActivePop = false;
                    if (onPopCancel != null) {
                        onPopCancel.accept(popupWindow);
                    }
                }
        );
    }

    /**
     * Only notice values 2 and 3 have texts; any other value leaves the title empty and returns
     * before isShowingActivePop is touched, so nothing shows. The first callback passes the popup
     * to onPopCancel; the second opens the user agreement, whose confirm calls onPerformCheckPin.
     */
    private void processAuthPopNotice(Activity activity,
                                      String activationPopTag,
                                      int activeNoticeState,
                                      DigitalKeyService.DKStateInfo dkStateInfo,
                                      Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin,
                                      Consumer<PopupWindow> onPopCancel) {
        String title;
        String content;
        String leftText;
        String rightText;
        if (activeNoticeState == 2) {
            title = "激活提醒";
            content = "由于车主更改了你的钥匙权限\n你需要重新激活才能使用云钥匙";
            leftText = "我知道了";
            rightText = "立即激活";
        } else if (activeNoticeState == 3) {
            title = "激活提醒";
            content = "由于车主钥匙发生变化\n你需要重新激活才能使用云钥匙";
            leftText = "我知道了";
            rightText = "立即激活";
        } else {
            title = "";
            content = "";
            leftText = "";
            rightText = "";
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }

        isShowingActivePop = true;
        VehicleDKUtils.showTwoActionPop(
                activationPopTag,
                activity,
                title,
                content,
                leftText,
                rightText,
                onDismissListener -> {
                    isShowingActivePop = false;
                    if (onPopCancel != null) onPopCancel.accept(onDismissListener);
                },
                onClickListener -> {
                    isShowingActivePop = false;
                    this.showUserAgreementPop(activity, dkStateInfo, onPerformCheckPin);
                }
        );
    }

    /**
     * Agreement popup with no cancel action whose confirm only hands the key state to
     * onPerformCheckPin when that callback is set.
     */
    private void showUserAgreementPop(Activity activity,
                                      DigitalKeyService.DKStateInfo dkStateInfo,
                                      Consumer<DigitalKeyService.DKStateInfo> onPerformCheckPin) {
        VehicleDKUtils.showUserAgreementPop(
                activity,
                popupWindow -> {
                    if (onPerformCheckPin != null) {
                        onPerformCheckPin.accept(dkStateInfo);
                    }
                },
                null
        );
    }


    /**
     * A null lifecycle returns before stopping, so an existing heart-beat observer keeps running.
     * Each event is dropped while not in front. Otherwise it shows a toast, or a one-action or
     * two-action popup tagged with the subject value, "_" and the error code, so each subject and
     * error pair gets its own tag.
     */
    public void startObserveHeartBeat(String invokeTag, LifecycleTransformer<DKEvent> observeHeartBeatLifecycle) {
        if (observeHeartBeatLifecycle == null) return;
        stopObserveHeartBeat();
        dkSubjectUtils.startObserveHeartBeatSubject(invokeTag, observeHeartBeatLifecycle, heartBeatErrorInfo -> {
            if (!isFront()) return;
            if (heartBeatErrorInfo.isToastResult()) {
                showToast(heartBeatErrorInfo.content);
            } else {
                // Popups need an activity, so events after onDestroy show nothing; toasts check
                // the same field in showToast.
                if (targetActivity == null) return;
                String tag = heartBeatErrorInfo.subject.value + "_" + heartBeatErrorInfo.errorCode;
                if (heartBeatErrorInfo.isTwoActionAlert) {
                    VehicleDKUtils.showTwoActionPop(
                            tag,
                            targetActivity,
                            heartBeatErrorInfo.title,
                            heartBeatErrorInfo.content,
                            heartBeatErrorInfo.leftAction,
                            heartBeatErrorInfo.rightAction,
                            null,
                            null
                    );
                } else {
                    VehicleDKUtils.showOneActionPop(
                            tag,
                            targetActivity,
                            heartBeatErrorInfo.title,
                            heartBeatErrorInfo.content,
                            heartBeatErrorInfo.action,
                            null
                    );
                }
            }
        });
    }

    public void stopObserveHeartBeat() {
        dkSubjectUtils.stopObserveHeartBeatSubject();
    }


    /**
     * Same pattern as the heart-beat observer, with isRTCSupport passed on to the subject. On a
     * two-action popup, the second callback opens the RTC time-sync page, but only for codes that
     * isRTCError accepts.
     */
    public void startObserveTimeSync(String invokeTag, boolean isRTCSupport, LifecycleTransformer<DKEvent> observeTimeSyncLifecycle) {
        if (observeTimeSyncLifecycle == null) return;
        stopObserveTimeSync();
        dkSubjectUtils.startObserveTimeSyncSubject(invokeTag, isRTCSupport, observeTimeSyncLifecycle, timeSyncErrorInfo -> {
            if (!isFront()) return;
            if (timeSyncErrorInfo.isToastResult()) {
                showToast(timeSyncErrorInfo.content);
            } else {
                if (targetActivity == null) return;
                // Captured as final so the popup callback tests the code of this event even if it
                // runs later.
                final String errorCode = timeSyncErrorInfo.errorCode;
                String tag = timeSyncErrorInfo.subject.value + "_" + errorCode;
                if (timeSyncErrorInfo.isTwoActionAlert) {
                    VehicleDKUtils.showTwoActionPop(
                            tag,
                            targetActivity,
                            timeSyncErrorInfo.title,
                            timeSyncErrorInfo.content,
                            timeSyncErrorInfo.leftAction,
                            timeSyncErrorInfo.rightAction,
                            null,
                            dismissListener -> {
                                if (VehicleDKSubjectUtils.isRTCError(errorCode)) {
                                    VehicleDKUtils.navigationDKRTCTimeSyncPage(targetActivity, errorCode);
                                }
                            }
                    );
                } else {
                    VehicleDKUtils.showOneActionPop(
                            tag,
                            targetActivity,
                            timeSyncErrorInfo.title,
                            timeSyncErrorInfo.content,
                            timeSyncErrorInfo.action,
                            null
                    );
                }
            }
        });
    }

    public void stopObserveTimeSync() {
        dkSubjectUtils.stopObserveTimeSyncSubject();
    }


    /**
     * Same pattern as the heart-beat observer, for the connect-error stream; neither popup
     * callback is set.
     */
    public void startObserveConnectError(String invokeTag, LifecycleTransformer<DKEvent> observeObserveConnectErrorLifecycle) {
        if (observeObserveConnectErrorLifecycle == null) return;
        stopObserveConnectError();
        dkSubjectUtils.startObserveConnectErrorSubject(invokeTag, observeObserveConnectErrorLifecycle, connectErrorInfo -> {
            if (!isFront()) return;
            if (connectErrorInfo.isToastResult()) {
                showToast(connectErrorInfo.content);
            } else {
                if (targetActivity == null) return;
                String tag = connectErrorInfo.subject.value + "_" + connectErrorInfo.errorCode;
                if (connectErrorInfo.isTwoActionAlert) {
                    VehicleDKUtils.showTwoActionPop(
                            tag,
                            targetActivity,
                            connectErrorInfo.title,
                            connectErrorInfo.content,
                            connectErrorInfo.leftAction,
                            connectErrorInfo.rightAction,
                            null,
                            null
                    );
                } else {
                    VehicleDKUtils.showOneActionPop(
                            tag,
                            targetActivity,
                            connectErrorInfo.title,
                            connectErrorInfo.content,
                            connectErrorInfo.action,
                            null
                    );
                }
            }
        });
    }

    public void stopObserveConnectError() {
        dkSubjectUtils.stopObserveConnectErrorSubject();
    }

    /**
     * Stops all three error streams; it does not touch the pending connect chain or the
     * precondition check.
     */
    public void stopAllObserve() {
        stopObserveHeartBeat();
        stopObserveTimeSync();
        stopObserveConnectError();
    }

    /**
     * Does nothing when no chain was started or it is already disposed; otherwise disposing runs
     * doOnDispose, which clears the hasTopBleConnecting flag.
     */
    public void cancelPreQueryPhoneTypeAndCardStatusTask() {
        if (queryPhoneTypeAndCardStatusTask != null && !queryPhoneTypeAndCardStatusTask.isDisposed()) {
            queryPhoneTypeAndCardStatusTask.dispose();
        }
    }

    /**
     * Bottom-centered short toast with the shared vertical offset; does nothing after onDestroy
     * because targetActivity is null then.
     */
    private void showToast(String msg) {
        if (targetActivity == null) return;
        MGToast.showShortToast(
                targetActivity,
                msg,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,
                CarControlConstants.TOAST_OFFSET
        );
    }

}
