/*
 * Optional no-op hooks for SDK errors and service connect, disconnect and unbind events.
 */
package com.oplus.ocs.carlink;

public interface ICallback {
    default void onError(int error, String errorMsg) {
    }

    default void onServiceConnected() {
    }

    default void onServiceDisconnected() {
    }

    default void onUnbindService() {
    }
}
