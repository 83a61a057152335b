package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 审核中的业务（车辆、银行）
 */
public class AppSdkAuditListEntity implements Parcelable {

    private String plateNo;
    private String bankName;

    public String getPlateNo() {
        return plateNo;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkAuditListEntity> CREATOR = new Creator<AppSdkAuditListEntity>() {
        @Override
        public AppSdkAuditListEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkAuditListEntity.class);
        }

        @Override
        public AppSdkAuditListEntity[] newArray(int size) {
            return new AppSdkAuditListEntity[size];
        }
    };
}
