/*
 * Listener that receives each stability test result as one BleStabilityBean.
 */
package com.renveto.key.callback;

import com.renveto.key.bean.BleStabilityBean;

/**
 * 蓝牙稳定性测试结果回调
 */
public interface BleStabilityCallBack {
    void onBleStabilityTestResult(BleStabilityBean bleStabilityBean);
}
