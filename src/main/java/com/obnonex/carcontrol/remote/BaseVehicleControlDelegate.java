/*
 * Runs remote vehicle commands for the selected vehicle and routes their results back to a
 * BaseCarControlView. runRemoteCommand may first wait for the MQTT connection and subscription. It
 * then asks for a PIN in a dialog or reuses the stored one, builds a request through
 * VehicleRemoteCommandFactory and hands it to the view's runRemoteCommand. Progress comes back
 * through onCommandStateUpdate and pushed results through processRemoteCommandPush, both of which
 * translate codes into view callbacks. Entered PINs sit in two per-instance maps keyed by user and
 * VIN until verification success saves them through LoginUserUtil or failure clears them. Three
 * static AtomicBooleans, shared by every instance, allow at most one PIN dialog, one result dialog
 * and one PIN error dialog at a time.
 */
package com.obnonex.carcontrol.remote;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.bean.message.VehicleControlMessageBean;
import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarStolenResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.home.StatusManager;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.home.dialog.CarControlErrorDialog;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.home.dialog.PinCodeErrorDialog;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.carcontrol.mqtt.MqttConnection;
import com.obnonex.carcontrol.remote.manager.VehicleRemoteCommandExecuteManager;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.carcontrol.utils.FailureTypeUtils;
import com.obnonex.carcontrol.utils.VehicleServiceUtils;
import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户车辆相关功能的处理委托类，功能包括人机交互、车辆状态更新、处理远程车控相关 <br/>
 */
public class BaseVehicleControlDelegate {

    /** 远程车控密码校验相关key */
    private static final String KEY_PIN_CODE = "pincode";
    /** 远程车控结果提示框key */
    private static final String KET_ERROR_DIALOG = "errorDialog";
    /** 避免车辆输入远程车控密码弹窗同时显示多个标记 */
    private final static AtomicBoolean sShowVehicleInputPinCodeDialog = new AtomicBoolean(false);
    /** 避免远程车控提示框同时显示多个 */
    private final static AtomicBoolean sShowControlActionResultDialog = new AtomicBoolean(false);
    /** 避免PIN码错误提示框同时显示多个 */
    private final static AtomicBoolean sShowErrorDialog = new AtomicBoolean(false);

    /**
     * Source of the in-flight command states for each VIN; hasRunningRemoteCommand and
     * findLoadingRemoteCommandState both read from it.
     */
    private final VehicleRemoteCommandExecuteManager vehicleRemoteCommandExecuteManager;
    /** 每台车辆是否输入过远程车控密码 */
    private final Map<String, Boolean> hasInputPinMap = new HashMap<>();
    /** 输入的远程车控密码缓存 */
    private final Map<String, String> inputPinCodeMap = new HashMap<>();
    /** 远程车控pin码弹窗 */
    private InputPinCodeDialog vehicleInputPinCodeDialog;

    /**
     * The manager is the one injected dependency; other collaborators are static utilities,
     * singletons or method arguments.
     */
    @Inject
    public BaseVehicleControlDelegate(VehicleRemoteCommandExecuteManager vehicleRemoteCommandExecuteManager) {
        this.vehicleRemoteCommandExecuteManager = vehicleRemoteCommandExecuteManager;
    }

    /**
     * 处理推送的远程控车指令业务通知<br/>
     * 根据推送带过来的status，回调成功或失败
     *
     * @param vin        当前车台
     * @param isLogin    当前用户是否已登录
     * @param controlData 推送过来的数据
     */
    public void processRemoteCommandPush(String vin, boolean isLogin, VehicleControlMessageBean controlData, BaseCarControlView carControlView) {
        // Null push data is dropped, and so is data for another VIN; TextUtils.equals treats two
        // nulls as equal, so a null vin matches a null push VIN.
        if (controlData == null) return;

        String pushVin = controlData.getVin();
        String commandStatus = controlData.getCommand_status();
        // 推送的数据不是当前选中车辆的数据，忽略
        if (!TextUtils.equals(pushVin, vin)) return;
        // The push carries an int id while RemoteCommandState stores a String, so matching uses
        // String.valueOf, e.g. 1234 becomes "1234".
        int commandId = controlData.getCommand_id();
        // 当前用户已登录
        if (isLogin) {
            // 状态为01或02时回调成功，长流程指令状态为02时回调失败
            if (TextUtils.equals("01", commandStatus) || TextUtils.equals("02", commandStatus)) {

                // Only a command with the same id that is still in a loading state is acted on, so
                // a repeated or late push for a finished command finds nothing and changes
                // nothing.
                RemoteCommandState executingRemoteCommand = findLoadingRemoteCommandState(pushVin, String.valueOf(commandId));
                if (executingRemoteCommand != null && carControlView != null) {
                    // Status "02" counts as failure, with an empty cause, only for the long-flow
                    // types in isLongRemoteCommand; e.g. type 1005 with "02" fails, while "01"
                    // succeeds for any type.
                    if (isLongRemoteCommand(executingRemoteCommand.commandType) && TextUtils.equals("02", commandStatus)) {
                        carControlView.onRequestCarControlStateFail(pushVin, String.valueOf(commandId), "", executingRemoteCommand.commandType);
                    } else {
                        carControlView.onRequestCarControlStateSuccess(pushVin, String.valueOf(commandId), executingRemoteCommand.commandType);
                    }
                    // Runs after whichever result callback fired, so the view always hears the
                    // outcome before the cancel for this type and VIN.
                    carControlView.cancelRemoteCommand(executingRemoteCommand.commandType, pushVin);
                }
            } else if ("03".equals(commandStatus)) {
                // Statuses other than "01", "02" and "03" fall through both branches and are
                // ignored; here the lookup runs even when the view is null, but nothing is
                // reported then.
                RemoteCommandState executingRemoteCommand = findLoadingRemoteCommandState(pushVin, String.valueOf(commandId));
                if (executingRemoteCommand != null) {
                    // The cause sent to the view is "03" followed by the text FailureTypeUtils
                    // gives for the pushed failure type, the same format used by
                    // onCommandStateUpdate.
                    String errorMessage = "03".concat(FailureTypeUtils.dealWithFailType2(UIUtils.getContext(), controlData.getFailure_type()));
                    if (carControlView != null) {
                        carControlView.onRequestCarControlStateFail(pushVin, String.valueOf(commandId), errorMessage, executingRemoteCommand.commandType);
                        carControlView.cancelRemoteCommand(executingRemoteCommand.commandType, pushVin);
                    }
                }
            }
        }
        // 当前用户未登录,忽略
    }

    /**
     * 处理远程控车命令执行各个阶段对当前界面的事件触发
     *
     * @param tag        日志tag
     * @param currentVin 当前选中车辆vin
     * @param command    当前执行的远程车控请求
     * @param state      当前车辆处在的远程车控的阶段
     * @param logicView  当前界面接口
     */
    public void onCommandStateUpdate(String tag, String currentVin, RemoteCommandRequest command, RemoteCommandState state, BaseCarControlView logicView) {
        // 如果当前选中的车辆vin与请求的远程车控指令vin不一致，则不处理
        if (!TextUtils.equals(command.commandVin, currentVin)) {
            // Events for a VIN other than the selected one are only logged; command must not be
            // null, since its commandVin is read before any check.
            Log.e(tag, String.format("[当前默认选中Vin[%s]与执行车控类型为:%d的远程车控Vin[%s]不匹配,事件被过滤...]", currentVin, command.commandType, command.commandVin));
            return;
        }
        // Each stateCode either only logs or also forwards to logicView; no branch touches this
        // delegate's fields, and the success branch also informs StatusManager.
        switch (state.stateCode) {
            case 67108864:
                if (logicView != null) {
                    logicView.onStartExecuteRemoteCommand(state.commandVin, command.commandType);
                }
                Log.d(tag, String.format("[远程车控类型为:%d 的流程开始了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                break;
            case 335544320:
                Log.d(tag, String.format("[远程车控类型为:%d 的校验PIN码流程开始了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                break;
            case 402653184:
                Log.d(tag, String.format("[远程车控类型为:%d 的PIN码校验成功...]-[request:%s]-[state:%s]", command.commandType, command, state));
                if (logicView != null) {
                    // The view receives the value command.transformerPvCode derives from the
                    // response content, not the PIN that was typed.
                    String pinCode = command.transformerPvCode(state.responseContent);
                    logicView.onVerifyPinCodeSuccess(state.commandVin, command.commandType, pinCode);
                }
                break;
            case 536870912:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控指令开始执行了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                break;
            case 738197504:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控指令状态获取执流程开始了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                break;
            case 872415232:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控指令执行成功了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                if (logicView != null) {
                    logicView.onRequestCarControlStateSuccess(command.commandVin, state.commandId, state.commandType);
                }
                // StatusManager is updated with the type and VIN even when logicView is null.
                StatusManager.getInstance().onRemoteCommandUpData(state.commandType, command.commandVin);
                break;
            case 939524096:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控指令执行失败了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                String errorMessage;
                // With no response content the failure is reported with an empty cause and the
                // method returns at once, skipping the JSON parsing below.
                if (TextUtils.isEmpty(state.responseContent)) {
                    if (logicView != null) {
                        logicView.onRequestCarControlStateFail(command.commandVin, state.commandId, "", state.commandType);
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(state.responseContent);
                    // A missing failure_type becomes -1 and is still passed to dealWithFailType2;
                    // content that is not JSON is used as the cause verbatim, e.g. "timeout" stays
                    // "timeout".
                    int failType = jsonObject.optInt("failure_type", -1);
                    errorMessage = "03".concat(FailureTypeUtils.dealWithFailType2(UIUtils.getContext(), failType));
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = state.responseContent;
                }
                if (logicView != null) {
                    logicView.onRequestCarControlStateFail(command.commandVin, state.commandId, errorMessage, state.commandType);
                }
                break;
            case 805306368:
                Log.d(tag, String.format("[正在轮询远程车控类型为:%d,commandId:%s 的远程车控指令状态...]-[request:%s]-[state:%s]", command.commandType, state.commandId, command, state));
                break;
            case 1006632960:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控超时了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                if (logicView != null) {
                    // A timeout always reaches the view as a failure with this fixed message,
                    // whatever the response held.
                    logicView.onRequestCarControlStateFail(command.commandVin, state.commandId, "远程指令执行超时,请稍后再试", state.commandType);
                }
                break;
            case 1073741824:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控结束了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                if (logicView != null) {
                    logicView.onExecuteRemoteControlCommandCompleted(command.commandVin, state.commandId, state.commandType);
                }
                break;
            case 1140850688:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控被取消了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                break;
            case 603979776:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控获取commandId成功了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                if (logicView != null) {
                    logicView.onExecuteRemoteControlCommandSuccess(state.commandVin, state.commandType, state.commandId);
                }
                break;
            case 671088640:
                Log.d(tag, String.format("[远程车控类型为:%d 的远程车控获取commandId失败了...]-[request:%s]-[state:%s]-", command.commandType, command, state));
                if (logicView != null) {
                    logicView.onExecuteRemoteControlCommandFail(state.commandVin, state.commandType, state.responseContent);
                }
                break;
            case 268435456:
                Log.d(tag, String.format("[远程车控类型为:%d 的获取随机码失败了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                // 获取随机码失败后继续按PIN码校验失败处理
            case 469762048:
                // Both the random-code failure above and a PIN failure end here, and the raw
                // response content is passed on as the message.
                Log.d(tag, String.format("[远程车控类型为:%d 的校验PIN码失败了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                if (logicView != null) {
                    logicView.onVerifyPinCodeFail(command.commandVin, state.commandType, state.responseContent);
                }
                break;
            case 134217728:
                Log.d(tag, String.format("[远程车控类型为:%d 的获取随机码流程开始了...]-[request:%s]-[state:%s]", command.commandType, command, state));
                break;
            case 201326592:
                // The transformed random code is only logged; this delegate does not keep it.
                String randCode = command.transformerRandomCode(state.responseContent);
                Log.d(tag, String.format("[远程车控类型为:%d 的随机码为[%s]...]-[request:%s]-[state:%s]", command.commandType, randCode, command, state));
                break;
            // Unknown state codes are ignored without logging.
            default:
                break;
        }
    }

    /** PIN码验证成功的逻辑处理 */
    public void onVerifyPinCodeSuccess(String vin) {
        // The key is a Boolean that is null when nothing was cached for this user and VIN, so it
        // is null-checked before unboxing.
        UserVehicleManager.TwoTuple<Boolean, String> pinCodeInfo = getPinCodeInfo(vin);
        if (pinCodeInfo.key != null && pinCodeInfo.key && !TextUtils.isEmpty(pinCodeInfo.value)) {
            // Only a PIN typed into the dialog and cached by savePinCodeInfo is saved, together
            // with the current time as its input time; a verification that reused the stored PIN
            // finds no cache entry and rewrites nothing.
            LoginUserUtil.savePinCodeInputTime(vin, System.currentTimeMillis());
            LoginUserUtil.savePinCode(vin, pinCodeInfo.value);
        }
        // The cache is cleared in every case, so a later success cannot save a leftover PIN from
        // an earlier attempt.
        clearPinCodeInfo(vin);
    }

    /** PIN码验证失败的逻辑处理 */
    public void onVerifyPinCodeFail(Context context, boolean showAlert, String vin, int requestCode, String message) {
        // Failure drops the cached PIN and sets the saved input time for this VIN to 0, whether or
        // not an alert is shown.
        clearPinCodeInfo(vin);
        LoginUserUtil.savePinCodeInputTime(vin, 0L);

        if (showAlert && context != null) {
            // An empty message shows nothing; a message starting with "toast" becomes a toast
            // without those 5 characters, e.g. "toastWrong PIN" shows "Wrong PIN", but only when
            // context is a BaseCarControlActivity.
            if (TextUtils.isEmpty(message)) return;
            if (message.startsWith("toast")) {
                if (context instanceof BaseCarControlActivity) {
                    BaseCarControlActivity activity = (BaseCarControlActivity) context;
                    activity.showToast(message.substring(5));
                }
            } else {
                if (!(context instanceof FragmentActivity)) return;
                // 限制只弹出一个弹窗
                if (!sShowErrorDialog.compareAndSet(false, true)) return;
                PinCodeErrorDialog dialog = (PinCodeErrorDialog) Fragment.instantiate(context, PinCodeErrorDialog.class.getName());
                dialog.setTitle(UIUtils.getString(R.string.carcontrol_error_notice));
                dialog.setMessage(message);
                dialog.setPositive(UIUtils.getString(R.string.carcontrol_security_dialog_confirm), v -> {
                    VdsAgent.lambdaOnClick(v);
                    dialog.dismiss();
                });

                dialog.setOnDismissListener(dialogInterface -> sShowErrorDialog.set(false));
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // transaction.add is evaluated as an argument before the VdsAgent call, so the
                // dialog is added under KEY_PIN_CODE; commitAllowingStateLoss lets the commit go
                // through even after the activity has saved its state.
                VdsAgent.onFragmentTransactionAdd(transaction, dialog, KEY_PIN_CODE, transaction.add(dialog, KEY_PIN_CODE));
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /** 车防盗的逻辑处理 */
    public void onRequestCarStolenStatusSuccess(CarStolenResponseBean responseBean) {
        if (responseBean == null) {
            return;
        }

        // The security dialog page opens when the response reports true and LoginUserUtil says
        // security mode is not yet active; a null bean does nothing.
        if (responseBean.data && !LoginUserUtil.getSecurityActive()) {
            showCarStolenModeDialog();
        }
    }

    /** 远程车控指令执行结果提示框，比如成功或失败的提示 */
    public void showControlActionResultDialog(Context context, FragmentManager fragmentManager, String message) {
        if (context == null || fragmentManager == null) return;

        // 限制只弹出一个弹窗
        if (!sShowControlActionResultDialog.compareAndSet(false, true)) return;

        // An existing fragment under this tag is reused and only shown again, so it keeps its
        // earlier title, message and button, and the new message is applied only when a dialog is
        // created.
        CarControlErrorDialog dialog = (CarControlErrorDialog) fragmentManager.findFragmentByTag(KET_ERROR_DIALOG);
        boolean isNewDialog = dialog == null;

        if (isNewDialog) {
            dialog = (CarControlErrorDialog) Fragment.instantiate(context, CarControlErrorDialog.class.getName());
            dialog.setTitle(UIUtils.getString(R.string.carcontrol_error_notice));
            dialog.setMessage(message);
            // The button click clears the result-dialog flag as well as the dismiss listener set
            // below.
            dialog.setPositive(UIUtils.getString(R.string.carcontrol_iknow), v -> {
                VdsAgent.lambdaOnClick(v);
                sShowControlActionResultDialog.set(false);
            });
        }
        // The dismiss listener is set on both new and reused dialogs, so the flag is reset however
        // the dialog goes away.
        dialog.setOnDismissListener(dialogInterface -> sShowControlActionResultDialog.set(false));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isNewDialog) {
            VdsAgent.onFragmentTransactionAdd(transaction, dialog, KET_ERROR_DIALOG, transaction.add(dialog, KET_ERROR_DIALOG));
        }
        // show is applied in both cases, which makes a reused fragment visible again if it had
        // been hidden.
        VdsAgent.onFragmentShow(transaction, dialog, transaction.show(dialog));
        transaction.commitAllowingStateLoss();
    }

    /** 打开车辆防盗提醒页面 */
    private void showCarStolenModeDialog() {
        // Opens the security page through an ARouter route path rather than a direct Intent.
        ARouter.getInstance().build("/mgCarControl/carinfo/SecurityDialogActivity").navigation();
    }

    // ************************************************输入PIN码的相关逻辑************************************************************ //

    /** 显示输入远程车控pin码的弹窗 */
    public InputPinCodeDialog showInputPinCodeDialog(Activity context, boolean isCancelable, boolean isCancelOutside, InputPinCodeDialog.OnInputFinishClickListener inputFinishClickListener, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        // Creates and shows the dialog at once with the given flags and listeners and returns it;
        // the cancel and dismiss listeners may be null, as getPinCode passes.
        InputPinCodeDialog dialog = new InputPinCodeDialog(context, inputFinishClickListener);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * 显示车辆输入PIN码弹窗
     *
     * @param context               上下文信息
     * @param vin                   车vin
     * @param currentCommandType    远程车控类型
     * @param currentCommandRequest 当前远程车控类型的请求参数
     */
    private void showInputPinCodeDialog(Context context, String vin, int currentCommandType, VehicleCommandRequest currentCommandRequest, String requestUrl, BaseCarControlView carControlView) {
        // Two guards apply: the static flag, shared by every instance, and this instance's own
        // dialog reference.
        if (context == null) return;
        // 限制pin码弹窗只显示一个
        if (!sShowVehicleInputPinCodeDialog.compareAndSet(false, true)) return;
        // 限制远程车控pin码弹窗只显示一个
        if (vehicleInputPinCodeDialog != null && vehicleInputPinCodeDialog.isShowing()) return;
        if (context instanceof Activity) {
            // Confirming leads to onInputPinCodeConfirmed, which starts verification; cancelling
            // leads to onInputPinCodeCanceled; any dismissal resets the static flag.
            InputPinCodeDialog.OnInputFinishClickListener inputFinishClickListener = pinCode ->
                    onInputPinCodeConfirmed(vin, carControlView, currentCommandType, currentCommandRequest, requestUrl, context, pinCode);
            DialogInterface.OnCancelListener onCancelListener = dialog -> onInputPinCodeCanceled(carControlView, vin, currentCommandType, dialog);
            // 弹窗关闭时复位显示标记
            vehicleInputPinCodeDialog = showInputPinCodeDialog((Activity) context, false, true, inputFinishClickListener, onCancelListener, dialog -> sShowVehicleInputPinCodeDialog.set(false));
        }
    }

    /** 输入远程车控密码完成 */
    public void onInputPinCodeConfirmed(String vin, BaseCarControlView carControlView, int currentCommandType, VehicleCommandRequest currentCommandRequest, String requestUrl, Context context, String pinCode) {
        // The order matters: the PIN is cached first so onVerifyPinCodeSuccess can later save it,
        // the dialog is closed to reset the flag, the view is told, and only then is verification
        // requested.
        savePinCodeInfo(vin, pinCode);
        closeInputPinCodeDialog();
        if (carControlView != null) {
            carControlView.onInputPinCodeFinished(vin, pinCode, currentCommandType, currentCommandRequest, requestUrl);
        }
        startRequestVerifyPinCode((Activity) context, vin, pinCode, currentCommandType, currentCommandRequest, requestUrl, carControlView);
    }

    /** 输入远程车控密码取消 */
    public void onInputPinCodeCanceled(BaseCarControlView carControlView, String vin, int currentCommandType, DialogInterface dialog) {
        // Cancelling leaves the PIN cache as it is and only closes the dialog and informs the
        // view.
        closeInputPinCodeDialog();
        if (carControlView != null) {
            carControlView.onInputPinCodeDialogCanceled(vin, currentCommandType);
        }
    }

    /** 关闭输入远程车控密码的弹窗 */
    public void closeInputPinCodeDialog() {
        // 重置当前显示标记
        sShowVehicleInputPinCodeDialog.set(false);
        // Dismiss is tried only when the dialog is showing and its activity is not destroyed, and
        // its exceptions are ignored; the reference is cleared either way, so the next request
        // builds a new dialog.
        if (vehicleInputPinCodeDialog != null) {
            if (vehicleInputPinCodeDialog.isShowing()) {
                if (!vehicleInputPinCodeDialog.getAttachedActivity().isDestroyed()) {
                    try {
                        vehicleInputPinCodeDialog.dismiss();
                    } catch (Exception e) {
                        // 忽略关闭弹窗时的异常
                    }
                }
            }
            vehicleInputPinCodeDialog = null;
        }
    }
    // ************************************************PIN码的缓存逻辑************************************************************ //

    /** 保存车辆PIN码信息 */
    final void savePinCodeInfo(String vin, String pinCode) {
        // Entries are keyed by user id and VIN, e.g. user "42" and VIN "ABC" give "42_ABC", so one
        // user's cached PIN is not found under another user; an empty VIN or PIN is ignored.
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(pinCode)) return;
        String userId = LoginUserUtil.getUserId();
        hasInputPinMap.put(userId + "_" + vin, true);
        inputPinCodeMap.put(userId + "_" + vin, pinCode);
    }

    /** 清除车辆PIN码信息 */
    private void clearPinCodeInfo(String vin) {
        // Uses the same user_VIN key as savePinCodeInfo; an empty VIN does nothing.
        if (TextUtils.isEmpty(vin)) return;
        String userId = LoginUserUtil.getUserId();
        hasInputPinMap.remove(userId + "_" + vin);
        inputPinCodeMap.remove(userId + "_" + vin);
    }

    /** 获取车辆密码的相关所有信息 */
    private UserVehicleManager.TwoTuple<Boolean, String> getPinCodeInfo(String vin) {
        // An empty VIN gives (false, null), so onVerifyPinCodeSuccess saves nothing.
        if (TextUtils.isEmpty(vin)) return new UserVehicleManager.TwoTuple<>(false, null);
        String userId = LoginUserUtil.getUserId();
        // Either part may be null when nothing was cached for this user and VIN.
        return new UserVehicleManager.TwoTuple<>(hasInputPinMap.get(userId + "_" + vin), inputPinCodeMap.get(userId + "_" + vin));
    }

    // ************************************************车辆执行逻辑************************************************************ //

    /** 运行远程车辆控制指令 */
    public final void runRemoteCommand(Context context, int commandType, String vin, VehicleCommandRequest currentCommandRequest, String requestUrl, BaseCarControlView carControlView) {
        // When the selected VIN uses MQTT and the connection or subscription is not ready, the
        // command is put off: a listener is registered, a connect or a subscribe to "CONTROL/"+vin
        // is started, and the method returns.
        if (VehicleMainContainerActivity.sCurrentVinUseMqtt) {
            MqttConnection mqttConnection = MqttConnection.getInstance();
            if (!mqttConnection.isConnected() || !mqttConnection.isSubscribeSuccess()) {
                mqttConnection.registerMqttCallback(new MqttConnection.MqttMessageListener() {

                    // Limits this listener to one retry; the repeated call checks MQTT again and
                    // registers a new listener if it is still not ready.
                    private boolean isFirstRetry = true;

                    @Override
                    public void connectFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // Each of the three callbacks removes the listener, so it handles a single
                        // connect or subscribe outcome.
                        carControlView.showToast("mqtt链接失败,请稍后再试");
                        mqttConnection.unregisterCallback(this);
                    }

                    @Override
                    public void subscribeTopicFailure(IMqttToken asyncActionToken, Throwable exception) {
                        carControlView.showToast("mqtt订阅失败,请稍后再试");
                        mqttConnection.unregisterCallback(this);
                    }

                    @Override
                    public void subscribeTopicSuccess(IMqttToken asyncActionToken, String topic) {
                        //订阅成功 重试一次
                        if (topic != null && topic.equals(("CONTROL/" + vin)) && isFirstRetry) {
                            isFirstRetry = false;
                            // The command is retried only after the subscription for this VIN's
                            // control topic succeeds; other topics just remove the listener.
                            runRemoteCommand(context,commandType, vin, currentCommandRequest, requestUrl, carControlView);
                        }
                        mqttConnection.unregisterCallback(this);
                    }
                });
                if (!mqttConnection.isConnected()) {
                    mqttConnection.connect();
                } else {
                    mqttConnection.subscribe("CONTROL/" + vin);
                }
                return;
            }
        }


        // One command per VIN may be running; a second request while one is loading only shows a
        // toast.
        if (hasRunningRemoteCommand(vin)) {
            carControlView.showToast(R.string.carcontrol_doing_command);
            return;
        }
        // PIN码是否已超过有效期
        boolean pinCodeTimeOut = VehicleServiceUtils.isPinCodeTimeOut(vin, 10);
        // With no valid PIN on record the user is asked for one; otherwise the stored PIN is
        // reused without a prompt.
        if (pinCodeTimeOut) {
            // 车辆未输入过pin码 || 输入了pin码，已超过有效期
            showInputPinCodeDialog(context, vin, commandType, currentCommandRequest, requestUrl, carControlView);
        } else {
            String pinCode = LoginUserUtil.getPinCode(vin);
            // If the stored PIN turns out empty, startRequestVerifyPinCode falls back to the input
            // dialog.
            startRequestVerifyPinCode(context, vin, pinCode, commandType, currentCommandRequest, requestUrl, carControlView);
        }
    }

    /** 判断当前车辆的远程车控是否已开始指令 */
    private boolean hasRunningRemoteCommand(String vin) {
        return vehicleRemoteCommandExecuteManager.hasLoadingCommand(vin);
    }

    // ************************************************内部逻辑处理************************************************************ //

    /** 获取远程车辆控制的PIN码 */
    public final void getPinCode(Context context, String vin, Consumer<String> observer) {

        // Without an observer, or when context is not an Activity, nothing happens and the
        // observer is never called.
        if (observer == null) {
            return;
        }

        if (context instanceof Activity) {
            boolean pinCodeTimeOut = VehicleServiceUtils.isPinCodeTimeOut(vin, 10);
            if (pinCodeTimeOut) {
                // 车辆未输入过pin码 || 输入了pin码，已超过有效期
                showInputPinCodeDialog((Activity) context, false, true, new InputPinCodeDialog.OnInputFinishClickListener() {
                    @Override
                    public void onCallback(String pinCode) {
                        savePinCodeInfo(vin, pinCode);
                        observer.accept(pinCode);
                    }
                }, null, null);
            } else {
                String carVin = vin;
                final String lastPinCode = LoginUserUtil.getPinCode(carVin);
                // The stored PIN goes straight to the observer without verification and may be
                // empty.
                observer.accept(lastPinCode);
            }
        }
    }

    /** 查找是否有请求成功过的远程车控信息 */
    private RemoteCommandState findLoadingRemoteCommandState(String vin, String commandId) {
        // Returns the first non-null state for this VIN whose commandId matches and which is still
        // loading, or null when there is none.
        List<RemoteCommandState> allLoadingRemoteCommandState = vehicleRemoteCommandExecuteManager.findCommandExecuteState(vin);
        if (allLoadingRemoteCommandState == null || allLoadingRemoteCommandState.isEmpty()) return null;
        for (RemoteCommandState item : allLoadingRemoteCommandState) {
            if (item == null) continue;
            if (TextUtils.equals(item.commandId, commandId) && item.isLoadingState()) return item;
        }
        return null;
    }

    /** 开始请求远程车控的PIN码验证 */
    private void startRequestVerifyPinCode(Context context, String vin, String pinCode, int currentCommandType, VehicleCommandRequest currentCommandRequest, String requestUrl, BaseCarControlView carControlView) {
        // An empty PIN, from the store or the dialog, brings up the input dialog instead of a
        // request.
        if (TextUtils.isEmpty(pinCode)) {// 没有PIN码时弹出输入框
            showInputPinCodeDialog(context, vin, currentCommandType, currentCommandRequest, requestUrl, carControlView);
        } else {
            // Without a view there is nothing to run the request, so nothing happens.
            if (carControlView == null) return;

            RemoteCommandRequest request;
            // Without a request body or a URL only a PIN check is built; otherwise a missing VIN
            // is filled into the caller's request object before the full request is created.
            if (currentCommandRequest == null || TextUtils.isEmpty(requestUrl)) {// PIN码校验不需要参数
                request = VehicleRemoteCommandFactory.createOnlyCheckPinRequest(currentCommandType, vin, pinCode);
            } else {// 组合创建车控请求参数
                if (TextUtils.isEmpty(currentCommandRequest.getVin())) {
                    currentCommandRequest.setVin(vin);
                }
                request = VehicleRemoteCommandFactory.createRequest(currentCommandType, vin, pinCode, requestUrl, currentCommandRequest);
            }
            // The view runs the built request; this delegate does not track it itself.
            carControlView.runRemoteCommand(request);
        }
    }
    /** 是否是长流程的远程车控指令 */
    private boolean isLongRemoteCommand(int commandType) {
        // Seven command types count as long-flow; processRemoteCommandPush uses this to treat
        // status "02" as a failure for them.
        return commandType == 1005 ||
                commandType == 1007 ||
                commandType == 1009 ||
                commandType == 1013 ||
                commandType == 1021 ||
                commandType == 1023 ||
                commandType == 1025;
    }

    /**
     * These handlers have empty bodies, so calling them on this class has no effect; any behavior
     * comes from a subclass that overrides them.
     */
    public void onExecuteRemoteControlCommandFail(String vin, int commandType, String responseContent) {
    }

    public void onExecuteRemoteControlCommandSuccess(String vin, int commandType, String responseContent) {
    }

    public void onRequestCarControlStateExecuting(String vin, String commandId, int commandType) {
    }

    public void onRequestCarControlStateFail(String vin, String commandId, String cause, int commandType) {
    }

    public void onRequestCarControlStateSuccess(String vin, String commandId, int commandType) {
    }
}
