package com.misarel.everisk100.core;

/**
 * 在线风险服务的类型
 */
public enum Type {
    ROOT, EMULATOR, HOOK, DEBUG, MULTI_OPEN
}
