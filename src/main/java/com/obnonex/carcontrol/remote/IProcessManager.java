/*
 * Runs a Process that yields values of type T and returns a ProcessDisposable handle for that run.
 */
package com.obnonex.carcontrol.remote;

import com.obnonex.carcontrol.remote.process.ProcessDisposable;

/**
 * @PackageName: com.obnonex.carcontrol.remote
 * @ClassName: IProcessManager
 */
public interface IProcessManager<T> {
    ProcessDisposable execute(com.obnonex.carcontrol.remote.process.Process<T> process);
}
