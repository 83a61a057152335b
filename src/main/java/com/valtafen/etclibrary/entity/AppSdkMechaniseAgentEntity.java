package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 机构的代理人
 */
public class AppSdkMechaniseAgentEntity implements Parcelable {

    private String agentId;
    private String agentCode;
    private String agentName;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentName() {
        return agentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkMechaniseAgentEntity> CREATOR = new Creator<AppSdkMechaniseAgentEntity>() {
        @Override
        public AppSdkMechaniseAgentEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkMechaniseAgentEntity.class);
        }

        @Override
        public AppSdkMechaniseAgentEntity[] newArray(int size) {
            return new AppSdkMechaniseAgentEntity[size];
        }
    };
}
