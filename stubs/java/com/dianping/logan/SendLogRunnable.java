package com.dianping.logan;

import java.io.File;

/** Stand-in for Logan (com.dianping.logan): the upload step for one log file, written by the app. */
public abstract class SendLogRunnable implements Runnable {

    private File logFile;

    /** Uploads the file; calls {@link #finish()} when done. */
    public abstract void sendLog(File logFile);

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    @Override
    public void run() {
        if (logFile != null) {
            sendLog(logFile);
        }
    }

    protected void finish() {
    }
}
