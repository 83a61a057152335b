package com.obnonex.carcontrol.remote.manager;

import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * 校验PIN码：用上一步的随机码校验，成功时发出校验结果原文
 */
final class InternalCheckPinExecuteProcess extends CommonExecuteProcess<String> {

    InternalCheckPinExecuteProcess(AbstractRemoteCommandExecuteManager manager, RemoteCommandRequest request, String lastProcessResponse) {
        super(manager, request, lastProcessResponse);
    }

    @Override
    public void onSubscribe(ProcessEmitter<? super String> emitter) {
        super.onSubscribe(emitter);
        if (!isDisposed()) {
            manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_VERITY_PIN_START,
                    request.commandType, request.commandVin, lastProcessResponse, request.onlyCheckPin));
            manager.executeCheckPinProcess(request, lastProcessResponse, this);
        }
    }

    @Override
    protected void notifySuccess(RemoteCommandRequest request, String response) {
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_VERITY_PIN_SUCCESS,
                request.commandType, request.commandVin, response, request.onlyCheckPin));
        processEmitter.onSuccess(response);
    }

    @Override
    protected void notifyFailed(RemoteCommandRequest request, String message) {
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_VERITY_PIN_FAILED,
                request.commandType, request.commandVin, message, request.onlyCheckPin));
        processEmitter.onError(new IllegalStateException(message));
    }
}
