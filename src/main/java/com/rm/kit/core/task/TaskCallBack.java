/*
 * Single-method callback handed to a task through ITask.setTaskCallBack.
 */
package com.rm.kit.core.task;

/**
 * 任务回调
 */
public interface TaskCallBack {
    void call();
}
