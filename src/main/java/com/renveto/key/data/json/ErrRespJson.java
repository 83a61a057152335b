/*
 * Error section of BaseResponse, read from err_resp; code is kept as a String, so it is compared
 * as text, and the whole object is null when the server omits err_resp.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

public class ErrRespJson {

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public String code;

    @SerializedName("desc")
    public String desc;

    public ErrRespJson() {
    }

    @Override
    public String toString() {
        return "ErrRespJson{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
