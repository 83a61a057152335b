/*
 * Lets a process report a result or an error and check for disposal.
 */
package com.obnonex.carcontrol.remote.process;

/**
 * Describe:
 *  处理器处理结果的通知
 */
public interface ProcessEmitter<T>{
    /**
     *  处理成功
      */
    void onSuccess(T t);

    /**
    *  处理失败
     * */
    void onError(Throwable e);

    boolean isDisposed();
}
