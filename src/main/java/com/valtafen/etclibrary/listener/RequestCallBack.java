/*
 * Callback that hands a single String of information back to its caller.
 */
package com.valtafen.etclibrary.listener;

public interface RequestCallBack {
    void callBackInfo(String info);

}
