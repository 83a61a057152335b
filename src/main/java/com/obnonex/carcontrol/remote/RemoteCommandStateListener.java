/*
 * Listener called with a request and its new RemoteCommandState; it is registered and unregistered
 * through IRemoteCommandExecuteManager.
 */
package com.obnonex.carcontrol.remote;

import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

/**
 * @PackageName: com.obnonex.carcontrol.remote
 * @ClassName: RemoteCommandStateListener
 */
public interface RemoteCommandStateListener {
    void onCommandStateUpdate(RemoteCommandRequest remoteCommandRequest, RemoteCommandState remoteCommandState);
}
