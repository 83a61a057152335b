/*
 * Payload of timeSync: a single encryptedTime string from the server, null when that key is
 * absent.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

/**
 * 时间同步Json对象
 */
public class TimeSyncJson {

    @SerializedName("encryptedTime")
    public String encryptedTime;

    public TimeSyncJson() {
    }

    @Override
    public String toString() {
        return "TimeSyncJson{" +
                "encryptedTime='" + encryptedTime + '\'' +
                '}';
    }
}
