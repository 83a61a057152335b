package com.welreria.vehicle.digitalkey;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.widget.PopupWindow;

import androidx.core.util.Consumer;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * 数字钥匙服务（由 {@link DKSDK} 提供）。未接入数字钥匙时各方法按“不支持数字钥匙”应答：
 * 判断返回 false，查询返回空，指令返回 {@link BleCmdTask#EMPTY}。
 */
public interface DigitalKeyService {

    /** 手机接入类型：1 钱包卡（ICCE），3 普通蓝牙；是否支持后台拉活；车端蓝牙 MAC */
    class PhoneType {
        public final int type;
        public final boolean supportICCE;
        public final boolean supportPullLive;
        public final String bleMac;

        public PhoneType(int type, boolean supportICCE, boolean supportPullLive, String bleMac) {
            this.type = type;
            this.supportICCE = supportICCE;
            this.supportPullLive = supportPullLive;
            this.bleMac = bleMac;
        }
    }

    /** 用户在云端的一把钥匙 */
    class DKInfo {
        public static final DKInfo EMPTY = new DKInfo(null, null, null, null, null, null, false, 0);

        public final String userId;
        public final String vin;
        public final String bleMac;
        public final String key_status;
        public final String download_status;
        public final String kr_id;
        public final boolean isOwner;
        /** 被授权钥匙的激活提示类型（车控页按 2、3 弹出授权提示） */
        public final int activationNotice;

        public DKInfo(String userId, String vin, String bleMac, String key_status, String download_status,
                      String kr_id, boolean isOwner, int activationNotice) {
            this.userId = userId;
            this.vin = vin;
            this.bleMac = bleMac;
            this.key_status = key_status;
            this.download_status = download_status;
            this.kr_id = kr_id;
            this.isOwner = isOwner;
            this.activationNotice = activationNotice;
        }
    }

    /** 蓝牙连接状态 */
    enum BleConnectState {
        CONNECTING, CONNECTED, DISCONNECTED, FAILED
    }

    /** 数字钥匙登录、登出等生命周期回调 */
    interface DKLifecycleObserver {
        default void onCreated(String token) {
        }

        default void onStarted(String token) {
        }

        default void onResumed(String token) {
        }

        default void onPaused(String token) {
        }

        default void onStopped(String token) {
        }

        default void onDestroyed(String token) {
        }

        default void onStartQueryDKStateInfo(int requestCode) {
        }

        default void onQueryDKStateInfo(int requestCode, DKStateInfo dkStateInfo) {
        }

        default void onQueryDKStateInfoCompleted(int requestCode) {
        }

        default void onQueryDKStateInfoFailed(int requestCode, Throwable throwable) {
        }

        default void onCancelQueryDKStateInfo(int requestCode) {
        }

        default void onDKBleStateChange(BleConnectState state) {
        }
    }

    /** 数字钥匙状态 */
    class DKStateInfo {
        public final String vin;
        public final String bleMac;
        /** 车主钥匙 K1 是否已下发到车 */
        public final boolean k1State;
        /** 本地钥匙更新结果，0 为成功 */
        public final int updateKeyState;
        public final String keyStatus;
        public final String keyDownloadStatus;
        public final String krId;
        public final boolean isOwner;
        public final int activationNotice;

        public DKStateInfo(String vin, String bleMac, boolean k1State, int updateKeyState, String keyStatus,
                           String keyDownloadStatus, String krId, boolean isOwner, int activationNotice) {
            this.vin = vin;
            this.bleMac = bleMac;
            this.k1State = k1State;
            this.updateKeyState = updateKeyState;
            this.keyStatus = keyStatus;
            this.keyDownloadStatus = keyDownloadStatus;
            this.krId = krId;
            this.isOwner = isOwner;
            this.activationNotice = activationNotice;
        }
    }

    /** 蓝牙指令的执行结果 */
    class BleCmdState {
        public final boolean success;
        public final int errorCode;
        public final String errorMsg;

        public BleCmdState(boolean success, int errorCode, String errorMsg) {
            this.success = success;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /** 一次蓝牙指令，可取消 */
    interface BleCmdTask {
        BleCmdTask EMPTY = new BleCmdTask() {
            @Override
            public boolean isDisposable() {
                return true;
            }

            @Override
            public void dispose() {
            }
        };

        boolean isDisposable();

        void dispose();
    }

    default String obtainDKFunctionCode() {
        return null;
    }

    default boolean isSupportDigitalKey() {
        return false;
    }

    default Single<Boolean> isSupportPullLive(Context context) {
        return Single.error(new UnsupportedOperationException("digital key not set up"));
    }

    default String obtainDKTopicCode() {
        return null;
    }

    default boolean needCreateCard(Context context, String userId, String vin, boolean isRelation, boolean isEnableFunctionModel, String functionCode, String userIdCode, boolean isEnableDigitalKey) {
        return false;
    }

    default boolean needShowActiveOrDownloadPop(String userId, boolean def) {
        return false;
    }

    default void setNeedShowActiveOrDownloadPop(String userId, boolean need) {
    }

    default boolean needActiveOrDownloadKey(String userId, String functionCode, boolean def) {
        return false;
    }

    default void saveNeedActiveOrDownloadKey(String userId, String functionCode, boolean need) {
    }

    default boolean hasSecretEnvChanged(String userId, String functionCode) {
        return false;
    }

    default boolean getOwnerK1State(String userId, String functionCode, boolean def) {
        return false;
    }

    default void saveOwnerK1State(String userId, String functionCode, boolean need) {
    }

    default void saveVehicleInfo(String functionCode, String userIdCode) {
    }

    default void setNeedShowCreateHWCardPop(String userId, boolean need) {
    }

    default boolean needShowCreateHWCardPop(String userId, boolean def) {
        return false;
    }

    default void setNeedShowCreateOPPOCardPop(String userId, boolean need) {
    }

    default boolean needShowCreateOPPOCardPop(String userId, boolean def) {
        return false;
    }

    default boolean hasFinishQueryDKInfoState(String userId, String vin) {
        return false;
    }

    default Observable<DKEvent> observeSubject(DKSubject subject) {
        return Observable.empty();
    }

    default void postEvent(DKEvent event) {
    }

    default void addDKLifecycleObserver(DKLifecycleObserver observer) {
    }

    default void removeDKLifecycleObserver(DKLifecycleObserver observer) {
    }

    default String getFriendlyPermissionScopeString(String scope, String versionNo) {
        return null;
    }

    default boolean hasTopBleConnecting() {
        return false;
    }

    default void setHasTopBleConnecting(boolean has) {
    }

    default Observable<BleConnectState> connectBleWithCheck(boolean isConnect, String functionCode, PhoneType phoneType, boolean reconnectWhenDisconnect) {
        return Observable.empty();
    }

    default Observable<Boolean> checkLocationPermission(Context context, boolean isShowToast) {
        return Observable.empty();
    }

    default Observable<Boolean> checkBleConnectPrecondition(Context context, boolean isShowToast) {
        return Observable.empty();
    }

    default void disConnectBle() {
    }

    default Observable<Integer> getBleStatusObservable() {
        return Observable.empty();
    }

    default BleCmdTask sendLockDoorCmd(Consumer<BleCmdState> onFinish) {
        return BleCmdTask.EMPTY;
    }

    default BleCmdTask sendUnLockDoorCmd(Consumer<BleCmdState> onFinish) {
        return BleCmdTask.EMPTY;
    }

    default BleCmdTask sendUnLockTrunkCmd(Consumer<BleCmdState> onFinish) {
        return BleCmdTask.EMPTY;
    }

    default BleCmdTask sendFindCatCmd(Consumer<BleCmdState> onFinish) {
        return BleCmdTask.EMPTY;
    }

    default Observable<Boolean> isBleConnectAsync(String bleMac) {
        return Observable.empty();
    }

    default void printLogI(String simpleName, String message) {
    }

    default void printLogW(String simpleName, String message) {
    }

    default void printLogE(String simpleName, String message) {
    }

    default void eventTrack(String module, String page, String event, String content) {
    }

    default int showNotification(Context context, String tag, int id, String title, String text) {
        return 0;
    }

    default void navigationDKBleStabilityPage(Context context) {
    }

    default void navigationDKRTCTimeSyncPage(Context context, String functionCode) {
    }

    default void navigationDKHomePage(Context context, String vin) {
    }

    default void navigationDKActivatePage(Context context, String functionCode, boolean certOrDown, boolean isActive, String beMac) {
    }

    default void showOneActionPop(String title, Activity context, String msg, int msgColor, int msgSize, String btn, int btnColor, int btnSize, String subBtn, int subBtColor, int subBtnSize, Consumer<PopupWindow> onClick) {
    }

    default void showTwoActionPop(String title, Activity context, String msg, int msgColor, int msgSize, String btn, int btnColor, int btnSize, String subBtn, int subBtColor, int subBtnSize, String btn2, int btn2Color, int btn2Size, Consumer<PopupWindow> onClick, Consumer<PopupWindow> onBtn2Click) {
    }

    default void showActivationPop(String vin, Activity context, Consumer<PopupWindow> onDownload, Consumer<PopupWindow> onActive) {
    }

    default void showUserAgreementPop(Activity context, Consumer<PopupWindow> onPositiveClick, Consumer<PopupWindow> onClose) {
    }

    default void showOPPOCreateCardHintPop(String vin, Activity context, Consumer<PopupWindow> onPositiveClick, Consumer<PopupWindow> onNegativeClick) {
    }

    default void showHWCreateCardHintPop(String vin, Activity context, Consumer<PopupWindow> onPositiveClick, Consumer<PopupWindow> onNegativeClick) {
    }

    default boolean dispatchDigitalKeyPush(String data) {
        return false;
    }

    default void dispatchOnUserLogged() {
    }

    default void dispatchOnUserLogout() {
    }

    default Single<String> verityAuthCode(String vin, String functionCode, String userIdCode, String authCode) {
        return Single.error(new UnsupportedOperationException("digital key not set up"));
    }

    default Single<Boolean> modifyFunctionCodeEnableState(String vin, String userId, List<String> functionCode, List<String> enableFunctionCode) {
        return Single.error(new UnsupportedOperationException("digital key not set up"));
    }

    default void updatePersonalization(Activity context, String vin, String userId, String tag, boolean option1Visible, boolean option2Visible, boolean option3Visible, boolean option1, boolean option2, boolean option3, Consumer<String> onReady, Consumer<Pair<String, String>> onError) {
    }

    default Single<Boolean> checkK1ActivationStatus(String vin, String functionCode) {
        return Single.error(new UnsupportedOperationException("digital key not set up"));
    }

    default Single<String> queryDKInfoByVin(String vin, String topicCode, String functionCode) {
        return Single.error(new UnsupportedOperationException("digital key not set up"));
    }

    default void performQueryDKInfo(int userCode, String vin, Context further, boolean pushRedDot, String certOrDown, String isCertOrDown, String activityName) {
    }

    default boolean isQueryingDKInfo() {
        return false;
    }

    default boolean isBleConnectingOrConnected() {
        return false;
    }

    default void performConnectBle(int userCode, String vin, Context further, String certOrDown, String isCertOrDown, String activityName, String logicType) {
    }

    default void performConnectBle(int code, String userId, Context context, String certOrDown, String isCertOrDown, String phoneBleIdSignature, PhoneType phoneType, boolean isFromDKActivity) {
    }

    default Single<Pair<PhoneType, Boolean>> queryPhoneTypeAndCardStatus(String vin, String vehiclePhone, String functionCode, String topicCode, long userId) {
        return Single.error(new UnsupportedOperationException("digital key not set up"));
    }

    default void registerDaemonConfig(Context context, String vin, String brandCode, String targetId, String sellingPoint, String phone) {
    }

    default void toHuaWeiWallet(Context context, String vin) {
    }

    default void toOPPOWallet(Context context, String vin, String funcCode, String param, Consumer<Boolean> onFailure) {
    }

    default boolean isEmui() {
        return false;
    }

    default boolean isOPPO() {
        return false;
    }

    default boolean isVIVO() {
        return false;
    }

    default boolean isMiui() {
        return false;
    }

    default void cancelPreviousExecute() {
    }

    /** 车控页（VehicleDKBusinessDelegate）按 (用户, token, vin, 蓝牙 MAC) 传入 */
    default Single queryPhoneTypeAndCardStatus(String vin, String vehiclePhone, String functionCode, String topicCode) {
        return com.welreria.vehicle.digitalkey.utils.DKServiceDelegate.get().queryPhoneTypeAndCardStatus(vin, vehiclePhone, functionCode, topicCode);
    }

}
