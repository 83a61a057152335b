/*
 * Thread that prepares a Looper, publishes it to its owner ThreadHandler, then runs the message
 * loop until that looper quits, after which it logs and ends.
 */
package com.obnonex.popup.init;

import android.os.Looper;
import android.util.Log;

class LooperThread extends Thread{

    final ThreadHandler owner;

    LooperThread(ThreadHandler threadHandler) {
        owner = threadHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Log.e("MGPop->", "LooperHandler thread running current thread name:" + Thread.currentThread().getName());

        // mLooper is set on this thread only after run has begun, so it stays null until then.
        owner.mLooper = Looper.myLooper();

        // Blocks here until the looper is quit. The log line after it runs only then.
        Looper.loop();
        Log.e("MGPop->", "LooperHandler quit");
    }

}
