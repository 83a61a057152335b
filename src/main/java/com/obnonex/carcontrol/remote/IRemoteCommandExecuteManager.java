/*
 * Contract for a manager that starts remote command requests, looks up their current states,
 * cancels them and tells listeners about state changes.
 */
package com.obnonex.carcontrol.remote;

import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

import java.util.List;

/**
 * @PackageName: com.obnonex.carcontrol.remote
 * @ClassName: IRemoteCommandExecuteManager
 */
public interface IRemoteCommandExecuteManager {
    ProcessDisposable executeCommand(RemoteCommandRequest request);

    /**
     * One overload finds a state by command type and commandVin; the other returns a list for a
     * pinCodeState string.
     */
    RemoteCommandState findCommandExecuteState(int commandType, String commandVin);

    List<RemoteCommandState> findCommandExecuteState(String pinCodeState);

    void cancelAllCommand();

    void registerCommandStateListener(RemoteCommandStateListener commandStateChangeListener);

    /**
     * Same as the one-argument form, plus a set of state codes.
     */
    void registerCommandStateListener(RemoteCommandStateListener commandStateChangeListener,
                                      int... states);

    void unRegisterCommandStateListener(RemoteCommandStateListener commandStateChangeListener);

    void release();
}
