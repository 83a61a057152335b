/*
 * Gives the app one static entry point to the digital key service: nearly every method fetches the
 * service from DKSDK on each call and, when it is null, returns a fallback instead of delegating.
 * Fallbacks differ by kind: nothing happens for void calls, plain queries give false, an empty
 * string or -1, flag queries give back the caller's own default, async calls give an error Single
 * or Observable, and BLE commands give an empty task. Calls that need the login token or user id
 * read them from LoginUserUtil at call time. A few helpers for Bluetooth state, GPS, touch
 * handling, activity launching and hex formatting work without the service at all.
 */
package com.obnonex.carcontrol.home.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.core.util.Consumer;

import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DKSDK;
import com.welreria.vehicle.digitalkey.DKSubject;
import com.welreria.vehicle.digitalkey.DigitalKeyService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Locale;

/**
 * Final with a private constructor, so it holds only static members and is never instantiated.
 */
public final class VehicleDKUtils {
    private VehicleDKUtils() {
    }

    /**
     * Looks the service up through DKSDK every time rather than caching it, so callers see
     * whatever the SDK holds at that moment; each wrapper below calls this once for its null check
     * and again for the delegated call.
     */
    public static DigitalKeyService getDigitalKeyService() {
        return DKSDK.get().getService();
    }

    /**
     * Logging goes only through the service, so with no service the message is dropped rather than
     * written to another logger.
     */
    public static void printLogI(String tag, String msg) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().printLogI(tag, msg);
    }

    /**
     * Tracking events are not queued: any event sent while the service is null is lost.
     */
    public static void eventTrack(String eventId, String uid, String beaconCode, String
            pageName) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().eventTrack(eventId, uid, beaconCode, pageName);
    }

    /**
     * Answers false with no service, so callers treat a missing SDK the same as a device without
     * digital key support.
     */
    public static boolean isSupportDigitalKey() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isSupportDigitalKey();
    }

    /**
     * Needs no service: it reads the system Bluetooth manager directly and returns true only when
     * an adapter exists and is switched on.
     */
    public static boolean hasBleOpen(Context context) {
        if (context == null) {
            return false;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // getAdapter gives null on a device with no Bluetooth hardware, which counts here as not
        // open.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static Single<Boolean> isSupportPullLive(Context context) {
        if (getDigitalKeyService() == null) {
            // The exception reaches the subscriber through onError instead of being thrown here,
            // so callers must handle it in their subscription.
            return Single.error(new NullPointerException("DigitalKeyService is null!!!"));
        }
        return getDigitalKeyService().isSupportPullLive(context);
    }

    /**
     * With no service every argument except mAddCardStatus is ignored, and that flag is returned
     * unchanged as the answer.
     */
    public static boolean needCreateCard(Context context, String version, String osType, boolean needCreate, boolean addCard, String
            key, String tips, boolean mAddCardStatus) {
        if (getDigitalKeyService() == null) {
            return mAddCardStatus;
        }

        return getDigitalKeyService().needCreateCard(context, version, osType, needCreate, addCard, key, tips, mAddCardStatus);
    }

    /**
     * Same drop-on-null rule as printLogI; the W and E variants differ only in which service
     * method they reach.
     */
    public static void printLogW(String tag, String msg) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().printLogW(tag, msg);
    }

    public static void printLogE(String tag, String msg) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().printLogE(tag, msg);
    }

    /**
     * Replaces the button's touch handling: the listener fires on the ACTION_DOWN of a touch,
     * before the finger lifts, and every later MOVE or UP event is consumed unused, so the
     * caller's listener has to set the checked state itself.
     */
    public static void wrapRadioBtn(RadioButton radioButton, final View.OnClickListener
            onClickListener) {
        if (radioButton == null) {
            return;
        }
        radioButton.setOnTouchListener((v, event) -> {
            // With a null listener the touch listener is still installed, so the button then
            // reacts to no touch at all.
            if (event.getAction() == MotionEvent.ACTION_DOWN && onClickListener != null) {
                onClickListener.onClick(v);
            }
            //返回true，那么RadioButton自身不会处理点击事件
            return true;
        });
    }

    /**
     * With no service the permission codes are ignored and familyName comes back unchanged.
     */
    public static String getFriendlyPermissionScopeString(String permissionScopeCodes, String
            familyName) {
        if (getDigitalKeyService() == null) {
            return familyName;
        }

        return getDigitalKeyService().getFriendlyPermissionScopeString(permissionScopeCodes, familyName);
    }

    /**
     * All twelve arguments pass straight through; with no service neither successConsumer nor
     * errorConsumer_ is invoked, so a caller waiting on a callback gets none.
     */
    public static void updatePersonalization(Activity activity, String familyName, String
            avatarFileId, String givenName, boolean needFamilyName, boolean needAvatarFileId, boolean needGivenName, boolean needExecute, boolean needSuccessCallBack, boolean needErrorCallBack, Consumer<String> successConsumer, Consumer<Pair<String, String>> errorConsumer_) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().updatePersonalization(activity, familyName, avatarFileId, givenName, needFamilyName, needAvatarFileId, needGivenName, needExecute, needSuccessCallBack, needErrorCallBack, successConsumer, errorConsumer_);
    }

    /**
     * DigitalKey SDK 事件订阅
     */
    public static Observable<DKEvent> observeSubject(DKSubject subject) {
        if (getDigitalKeyService() == null) {
            // Subscribers receive this exception as an immediate onError instead of a stream that
            // never emits.
            return Observable.error(new NullPointerException("DigitalKeyService is null or not support!!!"));
        }
        return getDigitalKeyService().observeSubject(subject);
    }

    /**
     * DigitalKey SDK 事件发射
     */
    public static void postEvent(DKEvent event) {
        // An event posted while the service is null is not forwarded anywhere, and this class
        // keeps no queue to send it later.
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().postEvent(event);
    }

    /**
     * An observer offered while the service is null is not registered anywhere, and this class
     * keeps no list to retry it once the service appears.
     */
    public static void addDKLifecycleObserver(DigitalKeyService.DKLifecycleObserver dkLifecycleObserver) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().addDKLifecycleObserver(dkLifecycleObserver);
    }

    public static void removeDKLifecycleObserver(DigitalKeyService.DKLifecycleObserver dkLifecycleObserver) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().removeDKLifecycleObserver(dkLifecycleObserver);
    }

    /**
     * -1 is the no-service result; otherwise the service's own return value is passed back.
     */
    public static int showNotification(Context context, String contentTitle, int badgeNumber, String contentText, String cache) {
        if (getDigitalKeyService() == null) {
            return -1;
        }
        return getDigitalKeyService().showNotification(context, contentTitle, badgeNumber, contentText, cache);
    }

    /**
     * Flag getters like this one take the caller's current value as the fallback, so with no
     * service the caller's state is kept instead of being forced to true or false.
     */
    public static boolean needShowActiveOrDownloadPop(String vin, boolean needShowActiveOrDownloadPop) {
        if (getDigitalKeyService() == null) {
            return needShowActiveOrDownloadPop;
        }

        return getDigitalKeyService().needShowActiveOrDownloadPop(vin, needShowActiveOrDownloadPop);
    }

    /**
     * The matching setter stores nothing when the service is null, so a later getter call returns
     * whatever default its caller passes.
     */
    public static void setNeedShowActiveOrDownloadPop(String vin, boolean needShowActiveOrDownloadPop) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().setNeedShowActiveOrDownloadPop(vin, needShowActiveOrDownloadPop);
    }

    /**
     * The fallback is k1StateActivated itself, not its negation: with no service the caller's K1
     * flag is returned directly as the answer.
     */
    public static boolean needActiveOrDownloadKey(String owner, String userId, boolean k1StateActivated) {
        if (getDigitalKeyService() == null) {
            return k1StateActivated;
        }

        return getDigitalKeyService().needActiveOrDownloadKey(owner, userId, k1StateActivated);
    }

    public static boolean getOwnerK1State(String owner, String userId, boolean mOwnerK1State) {
        if (getDigitalKeyService() == null) {
            return mOwnerK1State;
        }

        return getDigitalKeyService().getOwnerK1State(owner, userId, mOwnerK1State);
    }

    public static void saveNeedActiveOrDownloadKey(String vin, String userId, boolean need) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().saveNeedActiveOrDownloadKey(vin, userId, need);
    }

    public static void saveOwnerK1State(String vin, String userId, boolean k1State) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().saveOwnerK1State(vin, userId, k1State);
    }

    public static void saveVehicleInfo(String vin, String carImage) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().saveVehicleInfo(vin, carImage);
    }

    public static void setNeedShowCreateHWCardPop(String vin, boolean need) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().setNeedShowCreateHWCardPop(vin, need);
    }

    public static boolean needShowCreateHWCardPop(String vin, boolean needShow) {
        if (getDigitalKeyService() == null) {
            return needShow;
        }

        return getDigitalKeyService().needShowCreateHWCardPop(vin, needShow);
    }

    public static void setNeedShowCreateOPPOCardPop(String vin, boolean need) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().setNeedShowCreateOPPOCardPop(vin, need);
    }

    public static boolean needShowCreateOPPOCardPop(String vin, boolean needShow) {
        if (getDigitalKeyService() == null) {
            return needShow;
        }

        return getDigitalKeyService().needShowCreateOPPOCardPop(vin, needShow);
    }

    /**
     * With no service this reports false, so a caller checking it treats the query as not
     * finished.
     */
    public static boolean hasFinishQueryDKInfoState(String vin, String userId) {
        if (getDigitalKeyService() == null) {
            return false;
        }

        return getDigitalKeyService().hasFinishQueryDKInfoState(vin, userId);
    }

    /**
     * An empty string rather than null is the fallback, so callers can compare or concatenate the
     * result without a null check; obtainDKTopicCode below does the same.
     */
    public static String obtainDKFunctionCode() {
        if (getDigitalKeyService() == null) {
            return "";
        }

        return getDigitalKeyService().obtainDKFunctionCode();
    }

    public static String obtainDKTopicCode() {
        if (getDigitalKeyService() == null) {
            return "";
        }

        return getDigitalKeyService().obtainDKTopicCode();
    }

    /**
     * With no service the token is not passed on and false is returned.
     */
    public static boolean dispatchDigitalKeyPush(String token) {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().dispatchDigitalKeyPush(token);
    }

    public final static int REQUEST_CODE_QUERY_BY_OWNER = 100;
    public final static int REQUEST_CODE_QUERY_BY_AUTH = 101;

    public static void navigationDKActivatePage(Context context, String vin, boolean isK1State, boolean owner, String createTime) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().navigationDKActivatePage(context, vin, isK1State, owner, createTime);
    }

    public static void navigationDKBleStabilityPage(Context context) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().navigationDKBleStabilityPage(context);
    }

    public static void navigationDKRTCTimeSyncPage(Context context, String vin) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().navigationDKRTCTimeSyncPage(context, vin);
    }

    public static void navigationDKHomePage(Context context, String startPage) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().navigationDKHomePage(context, startPage);
    }

    /**
     * Unlike most wrappers it also skips on a null context, and it adds the current user's token
     * and id from LoginUserUtil, read when this method runs.
     */
    public static void performQueryDKInfo(final int queryType, final String vin, final Context context, final boolean checkVin, final String source) {
        if (context == null || getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().performQueryDKInfo(queryType, vin, context, checkVin, LoginUserUtil.getUserToken(), LoginUserUtil.getUserId(), source);
    }

    public static boolean isQueryingDKInfo() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isQueryingDKInfo();
    }

    public static boolean isBleConnectingOrConnected() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isBleConnectingOrConnected();
    }

    /**
     * Two overloads: this one forwards a type string, the next a PhoneType plus a checkMatchVin
     * flag; both skip on a null context and read the token and user id at call time.
     */
    public static void performConnectBle(final int requestCode, String vin, final Context context, String source, String type) {
        if (context == null || getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().performConnectBle(requestCode, vin, context, LoginUserUtil.getUserToken(), LoginUserUtil.getUserId(), source, type);
    }

    public static void performConnectBle(final int requestCode, String vin, final Context context,String source, DigitalKeyService.PhoneType phoneType, boolean checkMatchVin) {
        if (context == null || getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().performConnectBle(requestCode, vin, context, LoginUserUtil.getUserToken(), LoginUserUtil.getUserId(), source, phoneType, checkMatchVin);
    }

    public static Observable<Boolean> checkBleConnectPrecondition(Context context, boolean checkVin) {
        if (context == null || getDigitalKeyService() == null) {
            // One check covers both causes, so the message names both and the subscriber cannot
            // tell which one failed.
            return Observable.error(new NullPointerException("context == null || getDigitalKeyService() == null"));
        }
        return getDigitalKeyService().checkBleConnectPrecondition(context, checkVin);
    }

    public static void setHasTopBleConnecting(boolean hasTopBleConnecting) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().setHasTopBleConnecting(hasTopBleConnecting);
    }

    public static boolean hasTopBleConnecting() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().hasTopBleConnecting();
    }

    public static Single<Pair<DigitalKeyService.PhoneType, Boolean>> queryPhoneTypeAndCardStatus(String vin, String userId, String appId, String nfcSecurityCode) {
        if (getDigitalKeyService() == null) {
            // A missing service surfaces as onError, so no Pair is built from made-up values.
            return Single.error(new NullPointerException("DigitalKeyService is null!!!"));
        }
        return getDigitalKeyService().queryPhoneTypeAndCardStatus(vin, userId, appId, nfcSecurityCode);
    }

    /**
     * All six configuration values pass through unchanged; with no service they are not stored
     * anywhere.
     */
    public static void registerDaemonConfig(Context context, String defaultPkg, String defaultActivity, String permissionPkg, String permissionActivity, String orientation) {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().registerDaemonConfig(context, defaultPkg, defaultActivity, permissionPkg, permissionActivity, orientation);
    }

    /**
     * This vendor check and the three below all answer false with no service, so the device is
     * then treated as none of these.
     */
    public static boolean isEmui() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isEmui();
    }

    public static boolean isOPPO() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isOPPO();
    }

    public static boolean isVIVO() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isVIVO();
    }

    public static boolean isMiui() {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().isMiui();
    }

    /**
     * With no service this reports false, meaning no change.
     */
    public static boolean hasSecretEnvChanged(String bleCipher, String bleIv) {
        if (getDigitalKeyService() == null) {
            return false;
        }
        return getDigitalKeyService().hasSecretEnvChanged(bleCipher, bleIv);
    }

    public static void toHuaWeiWallet(Context context, String qrCode) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().toHuaWeiWallet(context, qrCode);
    }

    public static void toOPPOWallet(Context context, String qrCode, String header, String extra, Consumer<Boolean> action) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().toOPPOWallet(context, qrCode, header, extra, action);
    }

    public static void cancelPreviousExecute() {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().cancelPreviousExecute();
    }

    /**
     * Only phoneId comes from the caller; the token is taken from LoginUserUtil when this method
     * runs.
     */
    public static Single<Boolean> checkK1ActivationStatus(String phoneId) {
        if (getDigitalKeyService() == null) {
            return Single.error(new NullPointerException("DigitalKeyService is null!!!"));
        }
        return getDigitalKeyService().checkK1ActivationStatus(LoginUserUtil.getUserToken(), phoneId);
    }

    public static Single<String> verityAuthCode(String version, String os, String userId, String token) {
        if (getDigitalKeyService() == null) {
            return Single.error(new NullPointerException("DigitalKeyService is null!!!"));
        }
        return getDigitalKeyService().verityAuthCode(version, os, userId, token);
    }

    public static Single<Boolean> modifyFunctionCodeEnableState(String vin, String userId, List<String> enableList, List<String> disableList) {
        if (getDigitalKeyService() == null) {
            return Single.error(new NullPointerException("DigitalKeyService is null!!!"));
        }
        return getDigitalKeyService().modifyFunctionCodeEnableState(vin, userId, enableList, disableList);
    }

    public static Single<String> queryDKInfoByVin(String vin, String userId, String token) {
        if (getDigitalKeyService() == null) {
            return Single.error(new NullPointerException("DigitalKeyService is null!!!"));
        }
        return getDigitalKeyService().queryDKInfoByVin(vin, userId, token);
    }

    public static void showOneActionPop(String title, Activity activity, String rightBtnText, String tips, String leftConfirmText, Consumer<PopupWindow> onConfirm) {
        // Default styling: right button text at size 18 in #333333, tips at 16 in #333333, and
        // leftConfirmText at 16 in #3399FF; the full overload passes sizes and colors through
        // unchanged.
        showOneActionPop(title, activity, rightBtnText, 18, Color.parseColor("#333333"), tips, 16, Color.parseColor("#333333"), leftConfirmText, 16, Color.parseColor("#3399FF"), onConfirm);
    }

    public static void showOneActionPop(String title, Activity activity, String rightBtnText, int rightBtnTextSize, int rightBtnTextColor, String tips, int tipsTextSize, int tipsTextColor, String leftConfirmText, int leftConfirmTextSize, int leftConfirmTextColor, final Consumer<PopupWindow> onConfirm) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().showOneActionPop(title, activity, rightBtnText, rightBtnTextSize, rightBtnTextColor, tips, tipsTextSize, tipsTextColor, leftConfirmText, leftConfirmTextSize, leftConfirmTextColor, onConfirm);
    }

    public static void showTwoActionPop(String title, Activity activity, String rightBtnText, String tips, String leftConfirmText, String cancelText, Consumer<PopupWindow> onConfirm, final Consumer<PopupWindow> onCancel) {
        // Defaults: size 18 in #333333 for rightBtnText, 16 in #333333 for tips, then 16 in
        // #4C333333, which is #333333 at alpha 0x4C, 76 of 255 or about 30 percent opacity, and 16
        // in #3399FF for the two action texts in the order leftConfirmText, cancelText.
        showTwoActionPop(title, activity, rightBtnText, 18, Color.parseColor("#333333"), tips, 16, Color.parseColor("#333333"), leftConfirmText, 16, Color.parseColor("#4C333333"), cancelText, 16, Color.parseColor("#3399FF"), onConfirm, onCancel);
    }

    public static void showTwoActionPop(String title, Activity activity, String rightBtnText, int rightBtnTextSize, int rightBtnTextColor, String tips, int tipsTextSize, int tipsTextColor, String cancelText, int cancelTextSize, int cancelTextColor, String leftConfirmText, int leftConfirmTextSize, int leftConfirmTextColor, final Consumer<PopupWindow> onConfirm, final Consumer<PopupWindow> onCancel) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().showTwoActionPop(title, activity, rightBtnText, rightBtnTextSize, rightBtnTextColor, tips, tipsTextSize, tipsTextColor, cancelText, cancelTextSize, cancelTextColor, leftConfirmText, leftConfirmTextSize, leftConfirmTextColor, onConfirm, onCancel);
    }

    /**
     * The preset popups here and below pass their callbacks through; with no service no popup
     * appears and neither onConfirm nor onCancel runs.
     */
    public static void showActivationPop(String vin, Activity activity, final Consumer<PopupWindow> onConfirm, final Consumer<PopupWindow> onCancel) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().showActivationPop(vin, activity, onConfirm, onCancel);
    }

    public static void showUserAgreementPop(Activity activity, final Consumer<PopupWindow> onConfirm, final Consumer<PopupWindow> onCancel) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().showUserAgreementPop(activity, onConfirm, onCancel);
    }

    public static void showOPPOCreateCardHintPop(String vin, Activity activity, final Consumer<PopupWindow> onConfirm, final Consumer<PopupWindow> onCancel) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().showOPPOCreateCardHintPop(vin, activity, onConfirm, onCancel);
    }

    public static void showHWCreateCardHintPop(String vin, Activity activity, final Consumer<PopupWindow> onConfirm, final Consumer<PopupWindow> onCancel) {
        if (getDigitalKeyService() == null) {
            return;
        }
        getDigitalKeyService().showHWCreateCardHintPop(vin, activity, onConfirm, onCancel);
    }

    /**
     * Always passes true as the service's first argument; callers of this wrapper cannot change
     * it.
     */
    public static Observable<DigitalKeyService.BleConnectState> connectBleWithCheck(String vin, DigitalKeyService.PhoneType phoneType, boolean checkCardStatus) {
        if (getDigitalKeyService() == null) {
            return Observable.error(new NullPointerException("DigitalKeyService is null!!!"));
        }

        return getDigitalKeyService().connectBleWithCheck(true, vin, phoneType, checkCardStatus);
    }

    public static void disConnectBle() {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().disConnectBle();
    }

    public static Observable<Boolean> isConnectAsync(String vin) {
        if (getDigitalKeyService() == null) {
            // Unlike the other async wrappers a missing service is not an error here: the stream
            // emits false once and completes.
            return Observable.just(false);
        }

        return getDigitalKeyService().isBleConnectAsync(vin);
    }

    public static Observable<Integer> getBleStatusObservable() {
        if (getDigitalKeyService() == null) {
            // With no service the stream completes without emitting any status, so subscribers get
            // no initial value.
            return Observable.empty();
        }
        return getDigitalKeyService().getBleStatusObservable();
    }

    /**
     * BleCmdTask.EMPTY is the fallback for all four command senders, and in that case this class
     * never calls the consumer, so callers must not wait on it for a final state.
     */
    public static DigitalKeyService.BleCmdTask sendLockDoorCmd(Consumer<DigitalKeyService.BleCmdState> consumer) {
        if (getDigitalKeyService() == null) {
            return DigitalKeyService.BleCmdTask.EMPTY;
        }

        return getDigitalKeyService().sendLockDoorCmd(consumer);
    }

    public static DigitalKeyService.BleCmdTask sendUnLockDoorCmd(Consumer<DigitalKeyService.BleCmdState> bleCmdTaskConsumer) {
        if (getDigitalKeyService() == null) {
            return DigitalKeyService.BleCmdTask.EMPTY;
        }

        return getDigitalKeyService().sendUnLockDoorCmd(bleCmdTaskConsumer);
    }

    public static DigitalKeyService.BleCmdTask sendUnLockTrunkCmd(Consumer<DigitalKeyService.BleCmdState> bleCmdTaskConsumer) {
        if (getDigitalKeyService() == null) {
            return DigitalKeyService.BleCmdTask.EMPTY;
        }

        return getDigitalKeyService().sendUnLockTrunkCmd(bleCmdTaskConsumer);
    }

    public static DigitalKeyService.BleCmdTask sendFindCarCmd(Consumer<DigitalKeyService.BleCmdState> bleCmdTaskConsumer) {
        if (getDigitalKeyService() == null) {
            return DigitalKeyService.BleCmdTask.EMPTY;
        }

        return getDigitalKeyService().sendFindCatCmd(bleCmdTaskConsumer);
    }

    /**
     * Checks only the GPS provider; network-based location being on does not count as enabled.
     */
    public static boolean locationGpsEnable(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Login and logout notices are forwarded only if the service exists at that moment; nothing is
     * replayed when it appears later.
     */
    public static void dispatchOnUserLogged() {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().dispatchOnUserLogged();
    }

    public static void dispatchOnUserLogout() {
        if (getDigitalKeyService() == null) {
            return;
        }

        getDigitalKeyService().dispatchOnUserLogout();
    }

    /**
     * Starts the activity only if PackageManager resolves one for the intent with
     * MATCH_DEFAULT_ONLY, that is, an activity accepting the default category; otherwise it
     * silently does nothing and the caller gets no signal.
     */
    public static void startActivityCheckIntent(Context context, Intent intent) {
        if (intent != null && context != null) {
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // Resolution and launch are separate steps, so the launch is still guarded; an
                // ActivityNotFoundException is only printed and not passed to the caller.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same resolve-then-launch guard, for a launch whose result comes back to the activity's
     * onActivityResult with requestCode.
     */
    public static void startActivityForResultCheckIntent(Activity activity, Intent intent,
            int requestCode) {
        if (intent != null && activity != null) {
            if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static String byteToHex(byte b) {
        // Masking with 0xFF maps the signed byte onto 0 to 255, so (byte) -1 becomes 255 and gives
        // "ff" instead of the sign-extended "ffffffff".
        String result = Integer.toHexString(b & 0xFF);
        // Values below 16 give one digit, e.g. 10 gives "a", so it is padded to "0a" and every
        // byte yields exactly two characters.
        if (result.length() == 1) {
            result = '0' + result;
        }
        // "0a" becomes "0A"; Locale.ROOT keeps the result the same whatever the device language.
        return result.toUpperCase(Locale.ROOT);
    }

    // Inserts ':' between every pair of characters, e.g. "aabbcc" -> "AA:BB:CC"
    public static String formatBleMac(String mac) {
        // The regex matches empty positions, not characters: (?!^) rules out the start, and the
        // lookahead needs an even, nonzero count of word characters up to the end, so a colon goes
        // before each pair counted from the right. An odd-length "abcde" gives "A:BC:DE". Input
        // should be bare characters, since "aa:bb" would come out as "AA::BB"; null or empty input
        // is returned as is.
        return TextUtils.isEmpty(mac) ? mac : mac.replaceAll("(?!^)(?=(\\w{2})+$)", ":").toUpperCase();
    }

}
