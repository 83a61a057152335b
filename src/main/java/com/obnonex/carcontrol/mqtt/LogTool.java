/*
 * Writes info-level logcat lines tagged MqttClient, prefixed with the calling thread's name.
 */
package com.obnonex.carcontrol.mqtt;

import android.util.Log;

public class LogTool {
    public static void printLog(String log) {
        Log.i("MqttClient", "Thread:" + Thread.currentThread().getName() + " log:" + log);
    }
}
