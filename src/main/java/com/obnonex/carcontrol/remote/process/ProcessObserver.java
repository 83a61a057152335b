/*
 * Receives a disposable for cancelling a process, plus its success value or the throwable it
 * failed with.
 */
package com.obnonex.carcontrol.remote.process;

import androidx.annotation.NonNull;

public interface ProcessObserver<T> {
    /**
     * 订阅成功
     */
    void onSubscribe(@NonNull ProcessDisposable d);

    /**
     * 回调值
     */
    void onProcessSuccess(@NonNull T t);

    /**
     * 异常回调
     */
    void onProcessFailed(@NonNull Throwable e);
}
