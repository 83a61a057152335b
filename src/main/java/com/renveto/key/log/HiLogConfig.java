package com.renveto.key.log;

/**
 * 日志配置：全局 tag、开关、是否带线程名、堆栈深度
 */
public abstract class HiLogConfig {
    /** 单条控制台日志的最大长度 */
    public static final int MAX_LEN = 512;

    public abstract String getGlobalTag();

    public abstract boolean enable();

    public abstract boolean includeThread();

    public abstract int stackTraceDepth();
}
