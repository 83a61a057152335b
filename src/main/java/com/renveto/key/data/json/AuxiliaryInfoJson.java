/*
 * Gson mapping of the auxiliaryInfo object nested in ActiveKeyJson; every field is a String looked
 * up by its exact SerializedName key, and a missing key leaves it null. Apart from bleMac, each
 * field has a column of matching meaning in the DigitalKeyEntity table created by
 * IotDatabaseOpenHelperDelegate, for example phoneModel and phone_model.
 */
package com.renveto.key.data.json;

import com.google.gson.annotations.SerializedName;

public class AuxiliaryInfoJson {

    @SerializedName("bleMac")
    public String bleMac; //蓝牙MAC

    @SerializedName("phoneManufacturer")
    public String phoneManufacturer; //手机厂商：如 Huawei

    @SerializedName("phoneModel")
    public String phoneModel; //手机型号：如 ALP-AL00

    @SerializedName("calibrationData")
    public String calibrationData; //设备标定数据

    @SerializedName("personalizedData")
    public String personalizedData; //个人化数据

    @SerializedName("cardAtc")
    public String cardAtc;

    @SerializedName("signature")
    public String signature;

    public AuxiliaryInfoJson() {
    }

    @Override
    public String toString() {
        return "AuxiliaryInfoJson{" +
                "bleMac='" + bleMac + '\'' +
                ", phoneManufacturer='" + phoneManufacturer + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", calibrationData='" + calibrationData + '\'' +
                ", personalizedData='" + personalizedData + '\'' +
                ", cardAtc='" + cardAtc + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
