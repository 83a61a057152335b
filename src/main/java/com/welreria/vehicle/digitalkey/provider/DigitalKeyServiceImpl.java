/*
 * Exposes the digital-key feature through the DigitalKeyService interface. Almost every method
 * forwards to a shared helper: DKSDKDelegate for BLE and SDK state, DKServiceDelegate for
 * permission checks, query and connect flows and wallets, DKRepository for network calls,
 * DKSPUtils for persisted flags, DKEventManager for events and DigitalKeyPopFactory for popups.
 * The only state held here is an in-memory map of card-popup flags. Some methods add their own
 * logic: the user-agreement popup, the auth-code and K1-status response parsing, and the
 * personalization update, which runs a confirmation popup, then a network request, then an SDK
 * update, then the caller's callbacks.
 */
package com.welreria.vehicle.digitalkey.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.PopupWindow;

import androidx.core.util.Consumer;

import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DKSubject;
import com.welreria.vehicle.digitalkey.DigitalKeyService;
import com.welreria.vehicle.digitalkey.model.repository.DKRepository;
import com.welreria.vehicle.digitalkey.model.vo.OwnerDKInfo;
import com.welreria.vehicle.digitalkey.subscription.DKEventManager;
import com.welreria.vehicle.digitalkey.ui.activate.ActivateToolbarActivity;
import com.welreria.vehicle.digitalkey.ui.keylist.KeyListToolbarActivity;
import com.welreria.vehicle.digitalkey.ui.rtc.RTCTimeSyncActivity;
import com.welreria.vehicle.digitalkey.ui.test.BleStabilityTestActivity;
import com.welreria.vehicle.digitalkey.utils.DKLifecycleUtils;
import com.welreria.vehicle.digitalkey.utils.DKLogUtils;
import com.welreria.vehicle.digitalkey.utils.DKNotificationUtils;
import com.welreria.vehicle.digitalkey.utils.DKPushUtils;
import com.welreria.vehicle.digitalkey.utils.DKSDKDelegate;
import com.welreria.vehicle.digitalkey.utils.DKSPUtils;
import com.welreria.vehicle.digitalkey.utils.DKServiceDelegate;
import com.welreria.vehicle.digitalkey.utils.DKStringUtils;
import com.welreria.vehicle.digitalkey.utils.DKTrackUtils;
import com.welreria.vehicle.digitalkey.utils.DigitalKeyPopFactory;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.renveto.key.utils.RomUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Every delegate is fetched through its get() accessor on each call, so this class keeps no
 * references to them and can be created freely.
 */
public class DigitalKeyServiceImpl implements DigitalKeyService {

    // Card pop states are kept in memory only, not persisted.
    private final Map<String, Boolean> memoryCacheMap = new HashMap<>();

    @Override
    public String obtainDKFunctionCode() {
        return DKSDKDelegate.get().obtainDKFunctionCode();
    }

    @Override
    public boolean isSupportDigitalKey() {
        return DKSDKDelegate.get().isSupportDigitalKey();
    }

    @Override
    public Single<Boolean> isSupportPullLive(Context context) {
        return DKSDKDelegate.get().isSupportPullLive(context);
    }

    @Override
    public String obtainDKTopicCode() {
        // Fixed topic code that does not depend on any argument or stored state.
        return "SaicDigitalKey";
    }

    @Override
    public boolean needCreateCard(Context context, String userId, String vin, boolean isRelation,
        boolean isEnableFunctionModel, String functionCode, String userIdCode, boolean isEnableDigitalKey) {
        // The decision rests entirely in OwnerDKInfo.needCreateCard, which receives every argument
        // unchanged.
        return OwnerDKInfo.needCreateCard(context, userId, vin, isRelation, isEnableFunctionModel, functionCode, userIdCode, isEnableDigitalKey);
    }

    @Override
    public boolean needShowActiveOrDownloadPop(String userId, boolean def) {
        // Unlike the card-popup flags, this flag goes through DKSPUtils under the "DK" group with
        // key "activate_pop_state_<userId>". def is passed on as the fallback value.
        return DKSPUtils.getBoolean("DK", getSaveKey(userId, "activate_pop_state"), def);
    }

    @Override
    public void setNeedShowActiveOrDownloadPop(String userId, boolean need) {
        // Must build the same key as needShowActiveOrDownloadPop, or the saved value would never
        // be read back.
        DKSPUtils.putBoolean("DK", getSaveKey(userId, "activate_pop_state"), need);
    }

    @Override
    public boolean needActiveOrDownloadKey(String userId, String functionCode, boolean def) {
        return DKSPUtils.needActiveOrDownloadKey(userId, functionCode, def);
    }

    @Override
    public void saveNeedActiveOrDownloadKey(String userId, String functionCode, boolean need) {
        DKSPUtils.saveNeedActiveOrDownloadKey(userId, functionCode, need);
    }

    @Override
    public boolean hasSecretEnvChanged(String userId, String functionCode) {
        return DKSDKDelegate.get().hasSecretEnvChanged(userId, functionCode);
    }

    @Override
    public boolean getOwnerK1State(String userId, String functionCode, boolean def) {
        return DKSPUtils.getOwnerK1State(userId, functionCode, def);
    }

    @Override
    public void saveOwnerK1State(String userId, String functionCode, boolean need) {
        DKSPUtils.saveOwnerK1State(userId, functionCode, need);
    }

    @Override
    public void saveVehicleInfo(String functionCode, String userIdCode) {
        DKSDKDelegate.get().saveVehicleInfo(functionCode, userIdCode);
    }

    @Override
    public void setNeedShowCreateHWCardPop(String userId, boolean need) {
        // Stored only in memoryCacheMap and never through DKSPUtils, so the flag does not outlast
        // this instance.
        memoryCacheMap.put(getSaveKey(userId, "dk_hw_card_state"), need);
    }

    @Override
    public boolean needShowCreateHWCardPop(String userId, boolean def) {
        Boolean isNeed = memoryCacheMap.get(getSaveKey(userId, "dk_hw_card_state"));
        // A null entry means the flag was never set for this user on this instance. For example,
        // needShowCreateHWCardPop("42", true) returns true until setNeedShowCreateHWCardPop("42",
        // false) is called.
        return null != isNeed ? isNeed : def;
    }

    @Override
    public void setNeedShowCreateOPPOCardPop(String userId, boolean need) {
        // Same pattern as the HW flag, under a separate key, so the two flags for one user never
        // overwrite each other.
        memoryCacheMap.put(getSaveKey(userId, "dk_oppo_card_state"), need);
    }

    @Override
    public boolean needShowCreateOPPOCardPop(String userId, boolean def) {
        Boolean isNeed = memoryCacheMap.get(getSaveKey(userId, "dk_oppo_card_state"));
        // Falls back to def when no value is stored for the key.
        return null != isNeed ? isNeed : def;
    }

    @Override
    public boolean hasFinishQueryDKInfoState(String userId, String vin) {
        // Always passes false as the fallback, so a user and VIN pair with nothing recorded counts
        // as not finished.
        return DKSPUtils.hasFinishUserFirstQueryDKInFOState(userId, vin, false);
    }

    @Override
    public Observable<DKEvent> observeSubject(DKSubject subject) {
        return DKEventManager.get().observe(subject);
    }

    @Override
    public void postEvent(DKEvent event) {
        DKEventManager.get().postEvent(event);
    }

    @Override
    public void addDKLifecycleObserver(DKLifecycleObserver observer) {
        DKLifecycleUtils.get().addDKLifecycleObserver(observer);
    }

    @Override
    public void removeDKLifecycleObserver(DKLifecycleObserver observer) {
        DKLifecycleUtils.get().removeDKLifecycleObserver(observer);
    }

    @Override
    public String getFriendlyPermissionScopeString(String scope, String versionNo) {
        return DKStringUtils.getFriendlyPermissionScopeString(scope, versionNo);
    }

    @Override
    public boolean hasTopBleConnecting() {
        return DKSDKDelegate.get().hasTopBleConnecting();
    }

    @Override
    public void setHasTopBleConnecting(boolean has) {
        DKSDKDelegate.get().setHasTopBleConnecting(has);
    }

    @Override
    public Observable<BleConnectState> connectBleWithCheck(boolean isConnect, String functionCode, PhoneType phoneType,
        boolean reconnectWhenDisconnect) {
        // Routes to the lifecycle-aware connect in DKSDKDelegate, not to a plain connect.
        return DKSDKDelegate.get().connectBleWithCheckAndLifecycle(isConnect, functionCode, phoneType, reconnectWhenDisconnect);
    }

    @Override
    public Observable<Boolean> checkLocationPermission(Context context, boolean isShowToast) {
        return DKServiceDelegate.get().checkLocationPermissionTask(context, isShowToast);
    }

    @Override
    public Observable<Boolean> checkBleConnectPrecondition(Context context, boolean isShowToast) {
        return DKServiceDelegate.get().checkBleConnectPreconditionTask(context, isShowToast);
    }

    @Override
    public void disConnectBle() {
        DKSDKDelegate.get().disConnectBle();
    }

    @Override
    public Observable<Integer> getBleStatusObservable() {
        return DKSDKDelegate.get().getBleStatusObservable();
    }

    @Override
    public BleCmdTask sendLockDoorCmd(Consumer<BleCmdState> onFinish) {
        return DKSDKDelegate.get().sendLockDoorCmd(onFinish);
    }

    @Override
    public BleCmdTask sendUnLockDoorCmd(Consumer<BleCmdState> onFinish) {
        return DKSDKDelegate.get().sendUnLockDoorCmd(onFinish);
    }

    @Override
    public BleCmdTask sendUnLockTrunkCmd(Consumer<BleCmdState> onFinish) {
        return DKSDKDelegate.get().sendUnLockTrunkCmd(onFinish);
    }

    @Override
    public BleCmdTask sendFindCatCmd(Consumer<BleCmdState> onFinish) {
        return DKSDKDelegate.get().sendFindCardCmd(onFinish);
    }

    @Override
    public Observable<Boolean> isBleConnectAsync(String bleMac) {
        return DKSDKDelegate.get().isBleConnectedAsync(bleMac);
    }

    @Override
    public void printLogI(String simpleName, String message) {
        DKLogUtils.i(simpleName, message);
    }

    @Override
    public void printLogW(String simpleName, String message) {
        DKLogUtils.i(simpleName, message);
    }

    @Override
    public void printLogE(String simpleName, String message) {
        DKLogUtils.e(simpleName, message);
    }

    @Override
    public void eventTrack(String module, String page, String event, String content) {
        DKTrackUtils.triggerTrack(module, page, event, content);
    }

    @Override
    public int showNotification(Context context, String tag, int id, String title, String text) {
        // The string tag is turned into an int by DKNotificationUtils.getHashCode before it is
        // passed with id. The final argument is always null.
        return DKNotificationUtils.showNotification(context, DKNotificationUtils.getHashCode(tag), id, title, text, null);
    }

    @Override
    public void navigationDKBleStabilityPage(Context context) {
        BleStabilityTestActivity.launch(context);
    }

    @Override
    public void navigationDKRTCTimeSyncPage(Context context, String functionCode) {
        RTCTimeSyncActivity.launch(context, functionCode);
    }

    @Override
    public void navigationDKHomePage(Context context, String vin) {
        KeyListToolbarActivity.startActivity(context, vin);
    }

    @Override
    public void navigationDKActivatePage(Context context, String functionCode, boolean certOrDown, boolean isActive, String beMac) {
        // The activate page gets its inputs only through these bundle keys. Note that functionCode
        // is stored under the "DK_VIN" key and certOrDown under "KEY_DK_ACTIVE_RELATION_OWNER".
        Bundle bundle = new Bundle();
        bundle.putString("DK_VIN", functionCode);
        bundle.putBoolean("KEY_DK_ACTIVE_RELATION_OWNER", certOrDown);
        bundle.putBoolean("DK_OWNER_K1_STATE", isActive);
        bundle.putString("DK_BLE_MAC", beMac);
        ActivateToolbarActivity.startActivity(context, bundle);
    }

    @Override
    public void showOneActionPop(String title, Activity context, String msg, int msgColor, int msgSize, String btn, int btnColor,
        int btnSize, String subBtn, int subBtColor, int subBtnSize, Consumer<PopupWindow> onClick) {
        DigitalKeyPopFactory.showOneActionPop(title, context, msg, msgColor, msgSize, btn, btnColor, btnSize, subBtn, subBtColor, subBtnSize,
            onClick);
    }

    @Override
    public void showTwoActionPop(String title, Activity context, String msg, int msgColor, int msgSize, String btn, int btnColor,
        int btnSize, String subBtn, int subBtColor, int subBtnSize, String btn2, int btn2Color, int btn2Size, Consumer<PopupWindow> onClick,
        Consumer<PopupWindow> onBtn2Click) {
        DigitalKeyPopFactory.showTwoActionPop(title, context, msg, msgColor, msgSize, btn, btnColor, btnSize, subBtn, subBtColor, subBtnSize,
            btn2, btn2Color, btn2Size, onClick, onBtn2Click);
    }

    @Override
    public void showActivationPop(String vin, Activity context, Consumer<PopupWindow> onDownload, Consumer<PopupWindow> onActive) {
        DigitalKeyPopFactory.showActivePop(vin, context, onDownload, onActive);
    }

    @Override
    public void showUserAgreementPop(Activity context, Consumer<PopupWindow> onPositiveClick, Consumer<PopupWindow> onClose) {
        // The first lambda handles the positive button and the second handles close. Each wraps
        // the caller's callback so the popup is dismissed here first.
        DigitalKeyPopFactory.showUserAgreementPop(context, pop -> {
            // If the agreement box is not ticked, the popup stays open and onPositiveClick is not
            // called.
            if (pop.isAgree()) {
                pop.dismiss();
                if (onPositiveClick != null) {
                    onPositiveClick.accept(pop);
                }
            } else {
                // Shows a short toast asking the user to tick the cloud-key user agreement first.
                // The popup is not dismissed, so the user can tick the box and press again.
                VehicleToast.showShortToast(context, "请先勾选同意《云钥匙用户协议》");
            }
        }, pop -> {
            // Closing always dismisses the popup, whatever the agreement state, and only then
            // calls onClose if it was given.
            pop.dismiss();
            if (onClose != null) {
                onClose.accept(pop);
            }
        });
    }

    @Override
    public void showOPPOCreateCardHintPop(String vin, Activity context, Consumer<PopupWindow> onPositiveClick,
        Consumer<PopupWindow> onNegativeClick) {
        DigitalKeyPopFactory.showOPPOCreateCardHintPop(vin, context, onPositiveClick, onNegativeClick);
    }

    @Override
    public void showHWCreateCardHintPop(String vin, Activity context, Consumer<PopupWindow> onPositiveClick,
        Consumer<PopupWindow> onNegativeClick) {
        DigitalKeyPopFactory.showHWCreateCardHintPop(vin, context, onPositiveClick, onNegativeClick);
    }

    @Override
    public boolean dispatchDigitalKeyPush(String data) {
        return DKPushUtils.dispatchDigitalKeyPush(data);
    }

    @Override
    public void dispatchOnUserLogged() {
        // Adds nothing to the interface's default behaviour for login.
        DigitalKeyService.super.dispatchOnUserLogged();
    }

    @Override
    public void dispatchOnUserLogout() {
        DigitalKeyService.super.dispatchOnUserLogout();
    }

    @Override
    public Single<String> verityAuthCode(String vin, String functionCode, String userIdCode, String authCode) {
        // Posts to the checkGrantCode path with the fixed "4" argument, then reads data.mv_code
        // from the JSON reply. If "data" is missing, requireNonNull throws and the Single fails.
        // If mv_code is missing, optString yields an empty string. Bad JSON also fails the Single.
        return DKRepository.get().checkAuthCode(vin, "digitalkey/1.0/checkGrantCode", functionCode, userIdCode, authCode,
            "4").map(result -> Objects.requireNonNull(new JSONObject(result).optJSONObject("data")).optString("mv_code"));
    }

    @Override
    public Single<Boolean> modifyFunctionCodeEnableState(String vin, String userId, List<String> functionCode,
        List<String> enableFunctionCode) {
        return DKRepository.get().modifyFunctionCodeEnableState(vin, userId, functionCode, enableFunctionCode);
    }

    @Override
    public void updatePersonalization(Activity context, String vin, String userId, String tag, boolean option1Visible,
        boolean option2Visible, boolean option3Visible, boolean option1, boolean option2, boolean option3,
        Consumer<String> onReady, Consumer<Pair<String, String>> onError) {
        // Reports the failure through onError with userId and returns before any popup or request,
        // so nothing else runs.
        if (!checkUpdatePersonalization(context, userId, tag, onError)) {
            return;
        }
        // Only the first visible option is acted on, in the order 1, 2, 3. If none is visible, the
        // method returns after validation and does nothing.
        if (option1Visible) {
            // The popup receives option1's current value and all three visibility flags. No
            // negative callback is given. On confirm, the request flips option1 and sends the
            // other two unchanged.
            DigitalKeyPopFactory.showUpdatePersonalizationHintPop(context, option1, option1Visible, option2Visible, option3Visible, pop -> {
                // Results are observed on the main thread. doOnSuccess passes the returned JSON
                // text and tag to the SDK before the observer's onSuccess, so onReady runs only
                // after the SDK has been updated.
                DKRepository.get().modifyDKPersonalizationSetting(vin, "digitalkey/1.0/updateSettings", userId, !option1, option2,
                    option3).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(
                    jsonText -> DKSDKDelegate.get().updatePersonalizationSetting(jsonText, tag)
                ).subscribe(createSingleObserver(userId, onReady, onError));
            }, null);
        } else if (option2Visible) {
            DigitalKeyPopFactory.showUpdatePersonalizationHintPop(context, option2, option1Visible, option2Visible, option3Visible, pop -> {
                // Same chain, but option2 is flipped. For example, option1 = true, option2 = true,
                // option3 = false sends true, false, false.
                DKRepository.get().modifyDKPersonalizationSetting(vin, "digitalkey/1.0/updateSettings", userId, option1, !option2,
                    option3).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(
                    jsonText -> DKSDKDelegate.get().updatePersonalizationSetting(jsonText, tag)
                ).subscribe(createSingleObserver(userId, onReady, onError));
            }, null);
        } else if (option3Visible) {
            DigitalKeyPopFactory.showUpdatePersonalizationHintPop(context, option3, option1Visible, option2Visible, option3Visible, pop -> {
                // Reached only when options 1 and 2 are both hidden. It flips option3 and keeps
                // option1 and option2 as given.
                DKRepository.get().modifyDKPersonalizationSetting(vin, "digitalkey/1.0/updateSettings", userId, option1, option2,
                    !option3).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(
                    jsonText -> DKSDKDelegate.get().updatePersonalizationSetting(jsonText, tag)
                ).subscribe(createSingleObserver(userId, onReady, onError));
            }, null);
        }
    }

    /**
     * Returns false after reporting, or does nothing silently when onError is null, if the
     * activity is null or the tag is null or empty. The activity check runs first, so only one
     * error is ever reported.
     */
    private boolean checkUpdatePersonalization(Activity context, String userId, String tag, Consumer<Pair<String, String>> onError) {
        if (null == context) {
            if (null != onError) {
                onError.accept(new Pair<>(userId, "Activity is Null!!!"));
            }
            return false;
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(tag)) {
            if (null != onError) {
                onError.accept(new Pair<>(userId, "Krid is Null!!!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Generic so the same callback mapping serves any Single type. The emitted data is ignored.
     */
    private <T> SingleObserver<T> createSingleObserver(String userId, Consumer<String> onReady, Consumer<Pair<String, String>> onError) {
        return new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(T data) {
                if (null != onReady) {
                    // Always reports the fixed text meaning "update succeeded", never the server
                    // payload.
                    onReady.accept("更新成功");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (null != onError) {
                    // Pairs userId with the throwable's message, which can be null for exceptions
                    // that carry no message.
                    onError.accept(new Pair<>(userId, throwable.getMessage()));
                }
            }
        };
    }

    @Override
    public Single<Boolean> checkK1ActivationStatus(String vin, String functionCode) {
        // Calls the checkCarActivationStatus path with the fixed "uaes" argument.
        // optBoolean("data", false) gives false when data is missing or is not a boolean, while
        // unparseable JSON fails the Single.
        return DKRepository.get()
            .queryK1ActivationStatus(vin, "digitalkey/1.0/checkCarActivationStatus", functionCode, "uaes")
            .map(result -> new JSONObject(result).optBoolean("data", false));
    }

    @Override
    public Single<String> queryDKInfoByVin(String vin, String topicCode, String functionCode) {
        // Returns the raw response text unparsed. vin is not passed to the repository; topicCode
        // goes first.
        return DKRepository.get()
            .queryDKInfo(topicCode, "digitalkey/1.0/getDigitalKeyInfoByUserAndVin", functionCode);
    }

    @Override
    public void performQueryDKInfo(int userCode, String vin, Context further, boolean pushRedDot, String certOrDown,
        String isCertOrDown, String activityName) {
        DKServiceDelegate.get()
            .performQueryDKInfo(userCode, vin, further, pushRedDot, certOrDown, isCertOrDown, activityName);
    }

    @Override
    public boolean isQueryingDKInfo() {
        return DKServiceDelegate.get().isQueryingDKInfo();
    }

    @Override
    public boolean isBleConnectingOrConnected() {
        return DKSDKDelegate.get().isBleConnectingOrConnected();
    }

    @Override
    public void performConnectBle(int userCode, String vin, Context further, String certOrDown, String isCertOrDown,
        String activityName, String logicType) {
        DKServiceDelegate.get()
            .performConnectBle(userCode, vin, further, certOrDown, isCertOrDown, activityName, logicType);
    }

    @Override
    public void performConnectBle(int code, String userId, Context context, String certOrDown, String isCertOrDown,
        String phoneBleIdSignature, PhoneType phoneType, boolean isFromDKActivity) {
        // A null phoneType gives an empty MAC string instead of a null, and this is passed as the
        // extra last argument of the delegate call.
        String bleMac = null == phoneType ? "" : phoneType.bleMac;
        DKServiceDelegate.get()
            .performConnectBle(code, userId, context, certOrDown, isCertOrDown, phoneBleIdSignature, phoneType, isFromDKActivity,
                bleMac);
    }

    @Override
    public Single<Pair<PhoneType, Boolean>> queryPhoneTypeAndCardStatus(String vin, String vehiclePhone,
        String functionCode, String topicCode, long userId) {
        // Errors and threading are left to DKServiceDelegate.
        return DKServiceDelegate.get()
            .queryPhoneTypeAndCardStatus(vin, vehiclePhone, functionCode, topicCode, userId);
    }

    @Override
    public void registerDaemonConfig(Context context, String vin, String brandCode, String targetId, String sellingPoint,
        String phone) {
        DKSDKDelegate.get()
            .registerDaemonConfig(context, vin, brandCode, targetId, sellingPoint, phone);
    }

    @Override
    public void toHuaWeiWallet(Context context, String vin) {
        DKServiceDelegate.get()
            .toHuaWeiWallet(context, vin);
    }

    @Override
    public void toOPPOWallet(Context context, String vin, String funcCode, String param, Consumer<Boolean> onFailure) {
        // Exceptions thrown during the synchronous call are only printed. onFailure is not called
        // from this catch.
        try {
            DKServiceDelegate.get()
                .toOPPOWallet(context, vin, funcCode, param, onFailure);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEmui() {
        // Each ROM check forwards directly to RomUtil and holds no cached result.
        return RomUtil.isEmui();
    }

    @Override
    public boolean isOPPO() {
        return RomUtil.isOppo();
    }

    @Override
    public boolean isVIVO() {
        return RomUtil.isVivo();
    }

    @Override
    public boolean isMiui() {
        return RomUtil.isMiui();
    }

    @Override
    public void cancelPreviousExecute() {
        // Forwards to DKServiceDelegate; nothing is tracked here.
        DKServiceDelegate.get()
            .cancelPreviousExecute();
    }

    private String getSaveKey(String userId, String key, String saveKey) {
        return saveKey + "_" + userId + "_" + key;
    }

    private String getSaveKey(String userId, String saveKey) {
        // Builds "<saveKey>_<userId>". For example, ("7", "activate_pop_state") gives
        // "activate_pop_state_7".
        return saveKey + "_" + userId;
    }

    @Override
    public Single queryPhoneTypeAndCardStatus(String vin, String vehiclePhone, String functionCode, String topicCode) {
        // Raw-typed overload without userId that uses the interface's default implementation.
        return DigitalKeyService.super.queryPhoneTypeAndCardStatus(vin, vehiclePhone, functionCode, topicCode);
    }
}
