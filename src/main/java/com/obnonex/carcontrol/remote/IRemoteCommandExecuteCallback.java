/*
 * Result callback for one remote step, given either the response or a failure message.
 */
package com.obnonex.carcontrol.remote;

import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * @PackageName: com.obnonex.carcontrol.remote
 * @ClassName: IRemoteCommandExecuteCallback
 */
public interface IRemoteCommandExecuteCallback {

    void onSuccess(RemoteCommandRequest request, String response);
    void onFailed(RemoteCommandRequest request, String message);
    /**
     * No-op by default, so implementers need only the two abstract methods; this overload also
     * takes two extra counts.
     */
    default void onSuccess(RemoteCommandRequest request, String response, long countDuration, long countFrequency){}


}
