package com.renveto.key.core.daemon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台拉活相关操作共用的线程池
 */
public final class FixedThreadPool {

    private static final FixedThreadPool INSTANCE = new FixedThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private FixedThreadPool() {
    }

    public static FixedThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
