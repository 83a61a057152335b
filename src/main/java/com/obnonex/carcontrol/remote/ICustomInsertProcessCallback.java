/*
 * Callback for a process step that gets the request and its current RemoteCommandState, plus
 * either the step's response text through onNext or the error through onFailure.
 */
package com.obnonex.carcontrol.remote;

import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * @PackageName: com.obnonex.carcontrol.remote
 * @ClassName: ICustomInsertProcessCallback
 */
public interface ICustomInsertProcessCallback {
    void onFailure(RemoteCommandRequest request, RemoteCommandState remoteCommandState, Throwable e);

    void onNext(RemoteCommandRequest request, RemoteCommandState remoteCommandState, String response);
}
