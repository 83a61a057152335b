package com.rm.kit.core.dispatcher;

/**
 * 模块初始化任务
 */
public abstract class Task implements Runnable {
}
