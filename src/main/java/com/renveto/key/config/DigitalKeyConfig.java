package com.renveto.key.config;

/**
 * 宿主传入的 SDK 配置：宿主包名、后台拉活的 Service、前台通知、蓝牙稳定性测试周期
 */
public class DigitalKeyConfig {
    public String packageName = "com.welreria.mg";
    public String DaemonService = "";
    public int NOTIFICATION_ID = 1001;
    public String NOTIFICATION_CHANNEL_ID = "digital_key";
    public long bluetoothStabilityTestPeriod = 1000L;
}
