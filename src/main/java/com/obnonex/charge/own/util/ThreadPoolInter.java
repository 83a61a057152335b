/*
 * Task pool that accepts Runnables, returns an int per task, and cancels requests by id, list or
 * all.
 */
package com.obnonex.charge.own.util;

import java.util.List;

public interface ThreadPoolInter {

    void closeThreadPool();

    void cancelGroupRequest(List<Integer> groupRequest);

    void cancelRequest(int reqId);

    void cancelAllRequest();

    int addTask(Runnable task);

}
