package com.obnonex.carcontrol.remote.manager;

import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * 下发车控指令：成功时发出指令 id（command_id）
 */
final class InternalCommandExecuteProcess extends CommonExecuteProcess<String> {

    InternalCommandExecuteProcess(AbstractRemoteCommandExecuteManager manager, RemoteCommandRequest request, String lastProcessResponse) {
        super(manager, request, lastProcessResponse);
    }

    @Override
    public void onSubscribe(ProcessEmitter<? super String> emitter) {
        super.onSubscribe(emitter);
        if (!isDisposed()) {
            manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_EXECUTE_COMMAND_START,
                    request.commandType, request.commandVin, lastProcessResponse));
            manager.executeCommandProcess(request, lastProcessResponse, this);
        }
    }

    /** 下发指令的应答带有流量大小（用于埋点），结果同 {@link #onSuccess(RemoteCommandRequest, String)} */
    @Override
    public void onSuccess(RemoteCommandRequest request, String response, long countDuration, long countFrequency) {
        onSuccess(request, response);
    }

    @Override
    protected void notifySuccess(RemoteCommandRequest request, String response) {
        String commandId = request.transformerCommandId(response);
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_EXECUTE_COMMAND_SUCCESS,
                request.commandType, request.commandVin, response, commandId));
        processEmitter.onSuccess(commandId);
    }

    @Override
    protected void notifyFailed(RemoteCommandRequest request, String message) {
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_EXECUTE_COMMAND_FAILED,
                request.commandType, request.commandVin, message));
        processEmitter.onError(new IllegalStateException(message));
    }
}
