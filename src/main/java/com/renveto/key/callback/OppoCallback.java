/*
 * Signals that SDK initialization has finished, carrying no success flag or data.
 */
package com.renveto.key.callback;

/**
 * 初始化OppoSdk回调
 */
public interface OppoCallback {
    void onSdkInitComplete();
}
