/*
 * Callback that receives an OfflineType tag together with an untyped result object.
 */
package com.misarel.everisk100.core;

public interface OfflineCallBack {
    void onResult(OfflineType type, Object result);
}
