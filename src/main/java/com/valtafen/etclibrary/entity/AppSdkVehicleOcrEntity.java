package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 提交的车辆信息（识别结果与选择）
 */
public class AppSdkVehicleOcrEntity implements Parcelable {
    private String imageFileId;
    private String plateColor;
    private String plateNumber;
    private String vehicleClass;
    private String vehicleColor;
    private String brandId;
    private String carBrand;
    private String obuId;
    private String remark;
    private int colorId;

    public String getImageFileId() {
        return imageFileId;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getObuId() {
        return obuId;
    }

    public void setObuId(String obuId) {
        this.obuId = obuId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkVehicleOcrEntity> CREATOR = new Creator<AppSdkVehicleOcrEntity>() {
        @Override
        public AppSdkVehicleOcrEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkVehicleOcrEntity.class);
        }

        @Override
        public AppSdkVehicleOcrEntity[] newArray(int size) {
            return new AppSdkVehicleOcrEntity[size];
        }
    };
}
