package com.obnonex.charge.own.activity.strategy;

/**
 * 车辆扫描策略
 *
 */
public interface VehicleScanStrategy {

    /**
     * 扫描前，一般用于设置初始ui
     */
    default void onScanBefore() {
        // Every callback is an optional no-op, so implementers override only the stages they need.
    }

    /**
     * 扫描失败
     */
    default void onScanFail() {
    }

    /**
     * 扫描结果
     */
    default void onScanResult(String result) {
    }

}
