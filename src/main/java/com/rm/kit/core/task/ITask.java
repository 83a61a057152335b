/*
 * Contract for a schedulable task: priority, thread or executor, Task classes it depends on, wait
 * and callback flags, and a tail runnable.
 */
package com.rm.kit.core.task;

import com.rm.kit.core.dispatcher.Task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 任务接口
 * 可任务需要可以有关联
 * 可以有优先级之分
 */

public interface ITask {

    int priority();

    boolean runOnMainThread();

    boolean needCall();

    boolean needWait();

    List<Class<? extends Task>> dependsOn();

    Executor runOn();

    void run();

    Runnable getTailRunnable();

    void setTaskCallBack(TaskCallBack callBack);

    boolean onlyInMainProcess();
}
