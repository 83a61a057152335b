package com.obnonex.popup.init;

import android.os.Handler;
import android.os.Looper;

/**
 * 弹窗模块的工作线程（下载、解压），任务按提交顺序执行
 */
public class ThreadHandler {

    volatile Looper mLooper;
    private Handler mHandler;

    public ThreadHandler() {
        LooperThread thread = new LooperThread(this);
        thread.setName("MGPopLooper");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void post(Runnable runnable) {
        // mLooper 在线程运行后才设置
        while (mLooper == null) {
            Thread.yield();
        }
        if (mHandler == null) {
            mHandler = new Handler(mLooper);
        }
        mHandler.post(runnable);
    }
}
