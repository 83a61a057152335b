package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 时间同步Json对象
 */
public class TimeSyncJson {

    /**
     * Only field of the timeSync payload. Gson keeps it as received text, and it is null when
     * absent.
     */
    @SerializedName("encryptedTime")
    public String encryptedTime;

    public TimeSyncJson() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "TimeSyncJson{" +
                "encryptedTime='" + encryptedTime + '\'' +
                '}';
    }
}
