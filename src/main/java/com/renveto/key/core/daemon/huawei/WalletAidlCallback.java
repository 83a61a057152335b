/*
 * Lets a WalletBleManager owner hear when the wallet AIDL service connects or disconnects.
 */
package com.renveto.key.core.daemon.huawei;

public interface WalletAidlCallback {

    /**
     * 连接aidl成功
     */
    void onAidlConnected();

    /**
     * aidl断开连接
     */
    void onAidlDisconnected();

    /**
     * aidl挂了
     */
    void onAidlDead();
}
