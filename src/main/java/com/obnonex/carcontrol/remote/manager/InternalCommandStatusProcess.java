package com.obnonex.carcontrol.remote.manager;

import android.os.Handler;
import android.os.Looper;

import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * 不走MQTT时轮询指令状态，直到成功、失败或超时
 */
final class InternalCommandStatusProcess extends CommonExecuteProcess<RemoteCommandState> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String commandId;
    private long startTime;

    InternalCommandStatusProcess(AbstractRemoteCommandExecuteManager manager, RemoteCommandRequest request, String lastProcessResponse, String commandId) {
        super(manager, request, lastProcessResponse);
        this.commandId = commandId;
    }

    @Override
    public void onSubscribe(ProcessEmitter<? super RemoteCommandState> emitter) {
        super.onSubscribe(emitter);
        if (!isDisposed()) {
            manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_REQUEST_STATUS_START,
                    request.commandType, request.commandVin, lastProcessResponse, commandId));
            startTime = System.currentTimeMillis();
            handler.postDelayed(this::poll, calcCurrentRequestDelaySecond(request));
        }
    }

    private void poll() {
        if (isDisposed()) return;
        if (System.currentTimeMillis() - startTime > request.requestTimeOut) {
            processEmitter.onSuccess(new RemoteCommandState(RemoteCommandState.STATE_TIMEOUT,
                    request.commandType, request.commandVin, null, commandId));
            return;
        }
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_REQUEST_STATUS_POLLING,
                request.commandType, request.commandVin, null, commandId));
        manager.executeCommandStatusProcess(request, commandId, this);
    }

    /** 下发指令的应答带有流量大小（用于埋点），结果同 {@link #onSuccess(RemoteCommandRequest, String)} */
    @Override
    public void onSuccess(RemoteCommandRequest request, String response, long countDuration, long countFrequency) {
        onSuccess(request, response);
    }

    @Override
    protected void notifySuccess(RemoteCommandRequest request, String response) {
        if (request.isSuccessCommandState(response) || request.isFailureCommandState(response)) {
            processEmitter.onSuccess(new RemoteCommandState(request.isSuccessCommandState(response)
                    ? RemoteCommandState.STATE_SUCCESS : RemoteCommandState.STATE_FAILED,
                    request.commandType, request.commandVin, response, commandId));
        } else {
            handler.postDelayed(this::poll, calcNextRequestDelaySecond(request));
        }
    }

    @Override
    protected void notifyFailed(RemoteCommandRequest request, String message) {
        handler.postDelayed(this::poll, calcNextRequestDelaySecond(request));
    }
}
