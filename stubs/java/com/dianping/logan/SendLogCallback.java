package com.dianping.logan;

/** Stand-in for Logan (com.dianping.logan): told how a log upload ended. */
public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] data);
}
