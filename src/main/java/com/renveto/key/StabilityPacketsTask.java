package com.renveto.key;

/**
 * 稳定性测试：认证通过并发出开始指令后，开始发测试包
 */
class StabilityPacketsTask implements Runnable {

    final StabilityTestAuthCallback this$1;

    StabilityPacketsTask(StabilityTestAuthCallback outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.this$0.sendStabilityPackets();
    }
}
