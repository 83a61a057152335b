package com.rm.kit.core.dispatcher;

/**
 * 接收模块的初始化任务
 */
public interface ITaskDeployer {

    void deploy(Task task);
}
