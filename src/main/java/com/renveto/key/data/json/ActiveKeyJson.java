/*
 * Gson target for the data field of the downLoadDigitalKey and sendActiveCondition responses,
 * holding plain strings plus nested KRJson and AuxiliaryInfoJson objects; any key missing from the
 * JSON leaves its field null.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

/**
 * kr激活Json对象
 */
public class ActiveKeyJson {

    @SerializedName("ks")
    public String ks;

    @SerializedName("kr")
    public KRJson kr;

    @SerializedName("s")
    public String s;

    @SerializedName("krId")
    public String krId;

    @SerializedName("auxiliaryInfo")
    public AuxiliaryInfoJson auxiliaryInfo;

    public ActiveKeyJson() {
    }

    @Override
    public String toString() {
        return "ActiveKeyJson{" +
                "ks='" + ks + '\'' +
                ", kr=" + kr +
                ", s='" + s + '\'' +
                ", krId='" + krId + '\'' +
                ", auxiliaryInfo=" + auxiliaryInfo +
                '}';
    }
}
