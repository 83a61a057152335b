package com.renveto.key;

import com.renveto.key.core.daemon.huawei.WalletBleManager;
import com.renveto.key.log.HiLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * connectWalletAidl 的回调，成功后创建 WalletBleManager
 */

  class WalletConnectObserver implements SingleObserver<Integer> {
    final DigitalKeySDK sdk;
    final String macAddress;

    WalletConnectObserver(DigitalKeySDK sdk, String macAddress) {
        super();
        this.sdk = sdk;
        this.macAddress = macAddress;
    }

    public void onSubscribe(Disposable d) {
    }

    /**
     * The emitted Integer is ignored. On any success, walletBleManager is set to a new WalletBleManager
     * built from mWalletAidlCallback and the MAC address captured at construction.
     */
    public void onSuccess(Integer integer) {
        DigitalKeySDK.setWalletBleManager(this.sdk, new WalletBleManager(DigitalKeySDK.contextOf(this.sdk),
                DigitalKeySDK.walletListenerOf(this.sdk), this.sdk.mWalletAidlCallback, this.macAddress));
    }

    /**
     * A failure is only logged, so no WalletBleManager is created for this MAC address.
     */
    public void onError(Throwable e) {
        HiLog.e(" connectWalletAidl  onError () " + e.getMessage());
    }
}
