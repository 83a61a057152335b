package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Error part of BaseResponse. code is a String, so compare it as text, not as a number.
 */
public class ErrRespJson {

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public String code;

    @SerializedName("desc")
    public String desc;

    /**
     * All three fields stay null when the server omits them.
     */
    public ErrRespJson() {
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
        return "ErrRespJson{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
