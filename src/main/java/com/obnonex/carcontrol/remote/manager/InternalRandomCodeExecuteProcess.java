/*
 * First step of a command run: gets a random code through the manager. On subscribe it reports
 * STATE_REQUEST_RANDOM_CODE_START and calls executeRandomCodeProcess with itself as the callback.
 * The manager's answer comes back through the inherited onSuccess or onFailed, which drop it once
 * the step is disposed. Success reports a SUCCESS state and emits the response string for the next
 * step; failure reports a FAILED state and emits an error. Every state carries the request's
 * onlyCheckPin flag, so PIN-only runs never count as loading.
 */
package com.obnonex.carcontrol.remote.manager;

import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * @PackageName: com.obnonex.carcontrol.remote.manager
 * @ClassName: InternalRandomCodeExecuteProcess
 */
final class InternalRandomCodeExecuteProcess extends CommonExecuteProcess<String> {

    public InternalRandomCodeExecuteProcess(AbstractRemoteCommandExecuteManager manager, RemoteCommandRequest request, String lastProcessResponse) {
        super(manager, request, lastProcessResponse);
    }

    @Override
    public void onSubscribe(ProcessEmitter<? super String> emitter) {
        super.onSubscribe(emitter);
        if(!isDisposed()) {
            manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_REQUEST_RANDOM_CODE_START,
                    request.commandType, request.commandVin, lastProcessResponse,request.onlyCheckPin));
            // Passes this step as the callback, which sends the answer back through the disposal
            // check in CommonExecuteProcess.
            manager.executeRandomCodeProcess(request, this);
        }
    }

    @Override
    protected void notifySuccess(RemoteCommandRequest request, String response) {
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_REQUEST_RANDOM_CODE_SUCCESS,
                request.commandType, request.commandVin, response,request.onlyCheckPin));
        // The raw response becomes the value that flows on to the next step.
        processEmitter.onSuccess(response);
    }

    @Override
    protected void notifyFailed(RemoteCommandRequest request, String message) {
        manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_REQUEST_RANDOM_CODE_FAILED,
                request.commandType, request.commandVin,"toast"+message,request.onlyCheckPin));
        // Ends this step with an error that carries the same message, without the prefix.
        processEmitter.onError(new IllegalStateException(message));
    }

}
