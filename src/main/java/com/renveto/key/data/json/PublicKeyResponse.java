/*
 * Payload of requestPublicKey, carried in BaseResponse.data; Gson fills its three strings from the
 * pk1, sp01 and requestId keys and leaves any missing one null.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

public class PublicKeyResponse {

    @SerializedName("pk1")
    public String pk1;

    @SerializedName("sp01")
    public String sp01;

    @SerializedName("requestId")
    public String requestId;

    public PublicKeyResponse() {
    }

    @Override
    public String toString() {
        return "PublicKeyResponse{" +
                "pk1='" + pk1 + '\'' +
                ", sp01='" + sp01 + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
