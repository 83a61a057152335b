/*
 * Gson mapping of the kr object inside ActiveKeyJson. All thirteen fields are Strings, even time
 * and count values such as startTime and offlineTimes, so any parsing into numbers or dates
 * happens outside this class; Gson's String adapter also accepts a JSON number token for these
 * fields.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

/**
 * kr的Json对象
 */
public class KRJson {

    @SerializedName("irr")
    public String irr;

    @SerializedName("keyId")
    public String keyId;

    @SerializedName("kpre")
    public String kpre;

    @SerializedName("krHex")
    public String krHex;

    @SerializedName("userId")
    public String userId;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("parentKeyId")
    public String parentKeyId;

    /**
     * The annotation value must match the key exactly as the server spells it; the Java field can
     * be renamed freely because Gson matches on the SerializedName.
     */
    @SerializedName("keySqe")
    public String keySqe;

    @SerializedName("offlineTimes")
    public String offlineTimes;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("vin")
    public String vin;

    @SerializedName("style")
    public String style;

    @SerializedName("endTime")
    public String endTime;

    public KRJson() {
    }

    @Override
    public String toString() {
        return "KRJson{" +
                "irr='" + irr + '\'' +
                ", keyId='" + keyId + '\'' +
                ", kpre='" + kpre + '\'' +
                ", krHex='" + krHex + '\'' +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", parentKeyId='" + parentKeyId + '\'' +
                ", keySqe='" + keySqe + '\'' +
                ", offlineTimes='" + offlineTimes + '\'' +
                ", startTime='" + startTime + '\'' +
                ", vin='" + vin + '\'' +
                ", style='" + style + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
