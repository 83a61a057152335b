/*
 * Handle that cancels a running process and reports whether that happened.
 */
package com.obnonex.carcontrol.remote.process;

/**
 *  处理器的一次性接口
 */
public interface ProcessDisposable{
    void dispose();
    boolean isDisposed();
}
