package com.obnonex.carcontrol.home.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLockResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.welreria.vehicle.ble.CarCommand;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 爱车页车辆组件的 presenter：同一时间只执行一条车控指令
 */
public abstract class BaseVehicleFragmentPresenter<V extends BaseVehicleContainerComponentFragment> extends BaseCarControlPresenter<V> {

    private boolean hasCommandExecuting;
    private boolean requestCanceled;
    private Disposable requestCommandTimer;

    protected BaseVehicleFragmentPresenter(V view) {
        super(view);
    }

    public void setHasCommandExecuting(boolean executing) {
        this.hasCommandExecuting = executing;
    }

    /** 没有正在执行的指令时返回 true，否则提示 */
    public boolean checkCommandExecuting() {
        if (hasCommandExecuting) {
            showToast(R.string.carcontrol_doing_command);
            return false;
        }
        return true;
    }

    /** 离开爱车页（去预约、哨兵等页面）时置为 true */
    public void setRequestCanceled(boolean requestCanceled) {
        this.requestCanceled = requestCanceled;
    }

    /** 指令状态等待计时，超时后结束执行中状态 */
    protected void startRequestCommandTimer(String statusUrl, String vin, int commandExecState) {
        cancelRequestCommandTimer();
        requestCommandTimer = Observable.timer(RemoteCommandRequest.REQUEST_TIME_OUT, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    setHasCommandExecuting(false);
                    if (view != null) {
                        view.onFinishedRequestCommandStateTimer(vin, null, commandExecState);
                    }
                }, Throwable::printStackTrace);
    }

    public void cancelRequestCommandTimer() {
        if (requestCommandTimer != null && !requestCommandTimer.isDisposed()) {
            requestCommandTimer.dispose();
        }
    }

    public Activity getActivity() {
        return view == null ? null : view.getAttachActivity();
    }

    public boolean isOpenBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** 蓝牙指令失败的提示 */
    public void showErrorDialog(String vin, CarCommand command) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        view.baseVehicleControlDelegate.showControlActionResultDialog(view.getActivity(),
                view.getChildFragmentManager(), getString(R.string.carcontrol_text_ble_command_failed));
    }

    // 以下为远程车控各阶段的处理，子类按需覆写
    public void onProcessCarControlStateFail(int what, String msg, int controlReqType, boolean h5Login) {
    }

    protected void onInputPinCodeFinished(String vin, String pinCode, int reqType, VehicleCommandRequest request, String action) {
    }

    public void onExecuteRemoteControlCommandSuccess(String action, int reqType, CarLockResponseBean.DataBean data) {
    }

    public void onExecuteRemoteControlCommandFail(String vin, int reqType, String msg) {
    }

    public void onVerifyPinCodeSuccess(String action, int controlReqType, CheckPinCodeResponseBean.DataBean data, boolean isCancelPinView) {
    }

    public void onVerifyPinCodeFail(int reqType, String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequestCommandTimer();
    }
}
