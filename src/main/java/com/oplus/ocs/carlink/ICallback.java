package com.oplus.ocs.carlink;

import pnf.this_.object.does.not.Exist;

/**
 * Every event has an empty default, so implementers override only what they need.
 */
public interface ICallback {
    default void onError(int error, String errorMsg) {
        Exist.started();
    }

    default void onServiceConnected() {
        Exist.started();
    }

    default void onServiceDisconnected() {
        Exist.started();
    }

    default void onUnbindService() {
        Exist.started();
    }
}
