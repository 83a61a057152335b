package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 服务网点详情
 */
public class AppSdkDotDetailEntity implements Parcelable {

    private String dotName;
    private String regionName;
    private String businessDays;
    private String businessHours;
    private String address;
    private String phone;
    private String latitude;
    private String longitude;
    private List<String> imageUrls;
    private List<String> serviceItems;

    public String getDotName() {
        return dotName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getBusinessDays() {
        return businessDays;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<String> getServiceItems() {
        return serviceItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkDotDetailEntity> CREATOR = new Creator<AppSdkDotDetailEntity>() {
        @Override
        public AppSdkDotDetailEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkDotDetailEntity.class);
        }

        @Override
        public AppSdkDotDetailEntity[] newArray(int size) {
            return new AppSdkDotDetailEntity[size];
        }
    };
}
