/*
 * Turns the execute callback into a process step. onSuccess and onFailed are passed to the notify
 * hooks only while the step's emitter is not disposed, so results arriving after cancellation are
 * dropped. Both hooks are empty here, and subclasses override them to report states and emit. The
 * four-argument onSuccess keeps the interface's no-op default.
 */
package com.obnonex.carcontrol.remote.manager;

import com.obnonex.carcontrol.remote.IRemoteCommandExecuteCallback;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * @PackageName: com.obnonex.carcontrol.remote.manager
 * @ClassName: CommonExecuteProcess
 */
class CommonExecuteProcess<T> extends AbstractCommandExecuteProcess<T> implements IRemoteCommandExecuteCallback {

    CommonExecuteProcess(AbstractRemoteCommandExecuteManager manager,
                         RemoteCommandRequest request, String lastProcessResponse) {
        super(manager, request, lastProcessResponse);
    }

    @Override
    public void onSuccess(RemoteCommandRequest request, String response) {
        if(!isDisposed()) {
            notifySuccess(request,response);
        }
    }

    /**
     * Runs only when the step is not disposed; empty here, so a subclass that does not override it
     * ignores success.
     */
    protected void notifySuccess(RemoteCommandRequest request,String response) {

    }

    @Override
    public void onFailed(RemoteCommandRequest request, String message) {
        if(!isDisposed()) {
            notifyFailed(request,message);
        }
    }

    /**
     * Empty failure hook, also called only while not disposed.
     */
    protected void notifyFailed(RemoteCommandRequest request, String message) {

    }
}
