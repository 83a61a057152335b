/*
 * Base for one step in a command's run. It keeps the manager, the request and the previous step's
 * response. On subscribe it stores the emitter, and subclasses read that emitter for disposal
 * checks and to deliver their result. It also works out the delay before a request, which depends
 * on the request's kind.
 */
package com.obnonex.carcontrol.remote.manager;

import android.util.Log;

import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.request.IrRegularRemoteCommandRequest;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * @PackageName: com.obnonex.carcontrol.remote.manager
 * @ClassName: AbstractCommandExecuteProcess
 */
abstract class AbstractCommandExecuteProcess<T> extends AbstractProcess<T> {

    protected AbstractRemoteCommandExecuteManager manager;
    protected ProcessEmitter<? super T> processEmitter;
    protected RemoteCommandRequest request;
    /**
     * Response text from the previous step, passed on as content in this step's start state.
     */
    protected String lastProcessResponse;

    public AbstractCommandExecuteProcess(AbstractRemoteCommandExecuteManager manager,
                                         RemoteCommandRequest request, String lastProcessResponse) {
        this.manager = manager;
        this.request = request;
        this.lastProcessResponse = lastProcessResponse;
    }

    @Override
    public void onSubscribe(ProcessEmitter<? super T> emitter) {
        Log.i(getClass().getSimpleName(), "onSubscribe...emitter:" + emitter);
        processEmitter = emitter;
    }

    public boolean isDisposed() {
        // False before onSubscribe has stored an emitter, so a step is never treated as disposed
        // until then.
        return processEmitter != null && processEmitter.isDisposed();
    }


    protected int calcCurrentRequestDelaySecond(RemoteCommandRequest request) {
        // An IrRegularRemoteCommandRequest uses the first entry of its interval array, or 3000
        // when that array is null or empty. For example, {5, 10} gives 5. Any other request uses
        // requestIntervalDuration.
        if (request instanceof IrRegularRemoteCommandRequest) {
            int[] irRegularRequestIntervalArr = ((IrRegularRemoteCommandRequest)request).irRegularRequestIntervalArr;
            if (irRegularRequestIntervalArr != null && irRegularRequestIntervalArr.length != 0) {
                return irRegularRequestIntervalArr[0];
            }
            return 3000;
        }
        return request.requestIntervalDuration;
    }

    protected int calcNextRequestDelaySecond(RemoteCommandRequest request) {
        // Returns the current delay as it stands; it is protected and non-final, so a subclass can
        // override it to vary the delay between attempts.
        return calcCurrentRequestDelaySecond(request);
    }
}
