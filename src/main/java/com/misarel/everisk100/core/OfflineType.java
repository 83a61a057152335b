package com.misarel.everisk100.core;

/**
 * 离线风险服务的类型
 */
public enum OfflineType {
    ROOT, EMULATOR, HOOK, DEBUG
}
