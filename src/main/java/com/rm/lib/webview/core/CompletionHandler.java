package com.rm.lib.webview.core;

/**
 * JS 调用原生方法后的回调：complete 把结果交回页面
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
