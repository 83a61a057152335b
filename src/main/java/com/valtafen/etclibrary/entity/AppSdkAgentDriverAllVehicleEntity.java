package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 代理人名下司机的全部车辆
 */
public class AppSdkAgentDriverAllVehicleEntity {

    /**
     * 车辆（车牌、银行）
     */
    public static class BigComonCarPlateInfoVosBean implements Parcelable {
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

        public static final Creator<BigComonCarPlateInfoVosBean> CREATOR = new Creator<BigComonCarPlateInfoVosBean>() {
            @Override
            public BigComonCarPlateInfoVosBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), BigComonCarPlateInfoVosBean.class);
            }

            @Override
            public BigComonCarPlateInfoVosBean[] newArray(int size) {
                return new BigComonCarPlateInfoVosBean[size];
            }
        };
    }
}
