package com.renveto.key;

/**
 * 稳定性测试：认证通过并发出开始指令后，开始发测试包
 */
class StabilityPacketsTask implements Runnable {

    final StabilityTestAuthCallback callback;

    StabilityPacketsTask(StabilityTestAuthCallback outer) {
        this.callback = outer;
    }

    @Override
    public void run() {
        this.callback.sdk.sendStabilityPackets();
    }
}
