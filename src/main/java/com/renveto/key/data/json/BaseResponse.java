/*
 * Common envelope for the HttpApi responses: Gson fills reqId and errResp directly and parses data
 * as the T named in each endpoint's return type, leaving it null when absent.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName("req_id")
    public String reqId;

    @SerializedName("err_resp")
    public ErrRespJson errResp;

    @SerializedName("data")
    public T data;

    public BaseResponse() {
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "reqId='" + reqId + '\'' +
                ", errResp=" + errResp +
                ", data=" + data +
                '}';
    }
}
