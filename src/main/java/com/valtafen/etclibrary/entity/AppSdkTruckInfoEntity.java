package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 货车信息
 */
public class AppSdkTruckInfoEntity implements Parcelable {
    private String brandModel;
    private String issueDate;
    private String plateNumber;
    private String registerDate;
    private String vin;

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkTruckInfoEntity> CREATOR = new Creator<AppSdkTruckInfoEntity>() {
        @Override
        public AppSdkTruckInfoEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkTruckInfoEntity.class);
        }

        @Override
        public AppSdkTruckInfoEntity[] newArray(int size) {
            return new AppSdkTruckInfoEntity[size];
        }
    };
}
