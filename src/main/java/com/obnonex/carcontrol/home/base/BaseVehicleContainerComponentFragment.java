package com.obnonex.carcontrol.home.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyListResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.bean.message.VehicleControlMessageBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.fragment.BaseCarControlFragment;
import com.obnonex.carcontrol.home.callback.IRefreshView;
import com.obnonex.carcontrol.home.data.CarLocationInfo;
import com.obnonex.carcontrol.home.data.CarStatusData;
import com.obnonex.carcontrol.home.utils.VehicleDKBusinessDelegate;
import com.obnonex.carcontrol.home.utils.VehicleDKUtils;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.carcontrol.push.VehicleControlObserver;
import com.obnonex.carcontrol.remote.BaseVehicleControlDelegate;
import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.RemoteCommandStateListener;
import com.obnonex.carcontrol.remote.VehicleRemoteCommandFactory;
import com.obnonex.carcontrol.remote.manager.VehicleRemoteCommandExecuteManager;
import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.common.event.MessageEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.vehicle.ble.CarBluetoothService;
import com.welreria.vehicle.digitalkey.DigitalKeyService;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import javax.inject.Inject;

/**
 * 爱车页中的车辆组件：当前车辆、远程车控流程的状态回调、权限判断、蓝牙钥匙。
 * 宿主加载到车辆数据后调用 {@link #onVehicleDetailLoaded}；选中车辆后查询其云钥匙（{@link VehicleDKBusinessDelegate}），
 * 查询结果决定激活提示与蓝牙连接，云钥匙卡片据此进入钥匙首页或激活。
 */
public abstract class BaseVehicleContainerComponentFragment extends BaseCarControlFragment implements RemoteCommandStateListener {

    public static final String KEY_EXTRA_INFO = "key_extra_info";
    private static final String TAG = "VehicleComponent";

    @Inject
    public BaseVehicleControlDelegate baseVehicleControlDelegate;
    @Inject
    protected VehicleRemoteCommandExecuteManager vehicleRemoteCommandExecuteManager;

    protected String curSelectVin;
    protected CarBluetoothService carBluetoothService;
    private boolean front = true;
    private final VehicleDKBusinessDelegate dkBusinessDelegate = new VehicleDKBusinessDelegate();
    private final DigitalKeyService.DKLifecycleObserver dkQueryObserver = new DigitalKeyService.DKLifecycleObserver() {
        @Override
        public void onQueryDKStateInfo(int requestCode, DigitalKeyService.DKStateInfo dkStateInfo) {
            dkBusinessDelegate.processOnQueryDKInfoSuccess(requestCode, getActivity(), bindUntilEvent(FragmentEvent.DESTROY_VIEW),
                    TAG, TAG, dkStateInfo.isOwner, dkStateInfo.vin, dkStateInfo, null, null);
        }
    };

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        carBluetoothService = CarBluetoothService.getInstance(context);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpListener();
        dkBusinessDelegate.onCreate(TAG, TAG, true, getActivity(), null, null, bindUntilEvent(FragmentEvent.DESTROY_VIEW),
                bindUntilEvent(FragmentEvent.DESTROY_VIEW), bindUntilEvent(FragmentEvent.DESTROY_VIEW), bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        VehicleDKUtils.addDKLifecycleObserver(dkQueryObserver);
    }

    @Override
    public void onDestroyView() {
        VehicleDKUtils.removeDKLifecycleObserver(dkQueryObserver);
        dkBusinessDelegate.onDestroy();
        super.onDestroyView();
    }

    /** 视图创建后注册监听 */
    protected void setUpListener() {
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        if (event.getCode() == VehicleControlObserver.CODE && event.getData() instanceof VehicleControlMessageBean) {
            baseVehicleControlDelegate.processRemoteCommandPush(curSelectVin, !TextUtils.isEmpty(LoginUserUtil.getUserId()),
                    (VehicleControlMessageBean) event.getData(), this);
        }
        onReceiverMessage(event);
    }

    /** EventBus 消息（isRegisterEventBus 为 true 时） */
    protected void onReceiverMessage(MessageEvent event) {
    }

    /** 车门、后备箱、引擎盖、寻车指令的结果提示 */
    protected void showCommandExecToastByCommandType(int commandType, boolean success) {
        if (!isFront()) {
            return;
        }
        int resId;
        switch (commandType) {
            case 1000:
                resId = success ? R.string.carcontrol_text_bonnet_opened : R.string.carcontrol_text_bonnet_failed;
                break;
            case 1001:
                resId = success ? R.string.carcontrol_text_boot_opened : R.string.carcontrol_text_boot_failed;
                break;
            case 1002:
                resId = success ? R.string.carcontrol_text_locked : R.string.carcontrol_text_lock_failed;
                break;
            case 1003:
                resId = success ? R.string.carcontrol_text_unlocked : R.string.carcontrol_text_unlock_failed;
                break;
            case 1004:
                resId = success ? R.string.carcontrol_text_find_sent : R.string.carcontrol_text_find_failed;
                break;
            default:
                return;
        }
        showToast(resId);
    }

    /** 宿主加载到车辆信息、状态后调用 */
    protected void onVehicleDetailLoaded(IRefreshView refreshView,
                                         CarListInfoResponseBean.CarInfoDetail carInfoDetail,
                                         CarLastStatusResponseBean carStateDetail,
                                         Map<String, Boolean> adasMap,
                                         BluetoothKeyListResponseBean.DataBean bluetoothKeyData) {
        if (carInfoDetail != null) {
            curSelectVin = carInfoDetail.getVin();
            dkBusinessDelegate.bindSelectVehicleBasicInfo(carInfoDetail);
            dkBusinessDelegate.executeDKTask(VehicleDKUtils.REQUEST_CODE_QUERY_BY_OWNER, curSelectVin);
        }
    }

    /** 是否把远程车控状态交给 {@link BaseVehicleControlDelegate} 处理 */
    protected boolean needProcessCarControlEvents() {
        return false;
    }

    @Override
    public void onCommandStateUpdate(RemoteCommandRequest request, RemoteCommandState state) {
        if (needProcessCarControlEvents() && baseVehicleControlDelegate != null) {
            baseVehicleControlDelegate.onCommandStateUpdate(TAG, curSelectVin, request, state, this);
        }
    }

    @Override
    public ProcessDisposable runRemoteCommand(RemoteCommandRequest remoteCommandRequest) {
        return vehicleRemoteCommandExecuteManager.executeCommand(remoteCommandRequest);
    }

    @Override
    public void onVerifyPinCodeSuccess(String vin, int command, String pvCode) {
        super.onVerifyPinCodeSuccess(vin, command, pvCode);
        baseVehicleControlDelegate.onVerifyPinCodeSuccess(vin);
    }

    @Override
    public void onVerifyPinCodeFail(String vin, int command, String pinCodeErrorHint) {
        super.onVerifyPinCodeFail(vin, command, pinCodeErrorHint);
        baseVehicleControlDelegate.onVerifyPinCodeFail(getActivity(), isFront(), vin, command, pinCodeErrorHint);
        if (getPresenter() instanceof BaseVehicleFragmentPresenter) {
            ((BaseVehicleFragmentPresenter) getPresenter()).onVerifyPinCodeFail(command, pinCodeErrorHint);
        }
    }

    @Override
    public void onInputPinCodeDialogCanceled(String vin, int command) {
        super.onInputPinCodeDialogCanceled(vin, command);
        // 取消输入时结束该指令，恢复按钮状态
        if (getPresenter() instanceof BaseVehicleFragmentPresenter) {
            ((BaseVehicleFragmentPresenter) getPresenter()).onVerifyPinCodeFail(command, null);
        }
    }

    /** 只校验PIN码：成功后 success，失败后 fail，开始校验前 before */
    public final void onlyCheckPin(String vin, Runnable success, Runnable fail, Runnable before) {
        baseVehicleControlDelegate.getPinCode(getActivity(), vin, pinCode -> {
            if (before != null) {
                before.run();
            }
            RemoteCommandRequest request = VehicleRemoteCommandFactory.createOnlyCheckPinRequest(-1, vin, pinCode);
            vehicleRemoteCommandExecuteManager.registerCommandStateListener(new RemoteCommandStateListener() {
                @Override
                public void onCommandStateUpdate(RemoteCommandRequest r, RemoteCommandState state) {
                    if (r != request) {
                        return;
                    }
                    if (state.stateCode == RemoteCommandState.STATE_VERITY_PIN_SUCCESS) {
                        baseVehicleControlDelegate.onVerifyPinCodeSuccess(vin);
                        if (success != null) success.run();
                    } else if (state.stateCode == RemoteCommandState.STATE_VERITY_PIN_FAILED
                            || state.stateCode == RemoteCommandState.STATE_REQUEST_RANDOM_CODE_FAILED) {
                        baseVehicleControlDelegate.onVerifyPinCodeFail(getActivity(), true, vin, -1, state.responseContent);
                        if (fail != null) fail.run();
                    } else if (state.stateCode == RemoteCommandState.STATE_COMPLETED) {
                        vehicleRemoteCommandExecuteManager.unRegisterCommandStateListener(this);
                    }
                }
            });
            vehicleRemoteCommandExecuteManager.executeCommand(request);
        });
    }

    public boolean isFront() {
        return front && isAdded();
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public String getSelectVin() {
        return curSelectVin;
    }

    public Activity getAttachActivity() {
        return getActivity();
    }

    public CarBluetoothService getCarBluetoothService() {
        return carBluetoothService;
    }

    public boolean checkPermission(String functionCode) {
        return UserVehicleManager.getInstance().hasVehicleFuncPermission(curSelectVin, functionCode);
    }

    public boolean containPermission(String functionCodePrefix) {
        return CarStatusData.getInstance(curSelectVin).containPermission(functionCodePrefix);
    }

    public void postEvent(int code) {
        postEvent(code, null);
    }

    public void postEvent(int code, Object data) {
        EventBus.getDefault().post(new MessageEvent(code, data));
    }

    /** 去打开蓝牙 */
    protected void onClickEnableBle() {
        showOpenBtDialog();
    }

    protected void showOpenBtDialog() {
        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /** 导航到车辆位置 */
    public void goNavigation(CarLocationInfo locationInfo) {
        if (locationInfo == null || getActivity() == null) {
            return;
        }
        String label = TextUtils.isEmpty(locationInfo.address) ? "" : "(" + Uri.encode(locationInfo.address) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + locationInfo.latitude + "," + locationInfo.longitude + label));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // 以下为子类覆写的远程车控回调，默认不处理
    public void onRequestCarControlStateSuccess(String vin, int commandType) {
    }

    public void onRequestCarControlStateExecuting(String vin, int commandType) {
    }

    public void onRequestCarControlGuardStateExecuting(String vin, int commandType) {
    }

    public void onRequestCarControlStateFail(String vin, String callback, int commandType) {
    }

    public void onFinishedRequestCommandStateTimer(String vin, String errorMsg, int commandType) {
    }
}
