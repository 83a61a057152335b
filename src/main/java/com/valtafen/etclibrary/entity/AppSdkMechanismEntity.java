package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构（网点）信息，及办理业务的车辆
 */
public class AppSdkMechanismEntity implements Parcelable {

    private String agentId;
    private String orgId;
    private String orgName;
    private String plateNo;
    private String bankName;

    public AppSdkMechanismEntity() {
    }

    protected AppSdkMechanismEntity(Parcel in) {
        agentId = in.readString();
        orgId = in.readString();
        orgName = in.readString();
        plateNo = in.readString();
        bankName = in.readString();
    }

    public String getAgentId() {
        return agentId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    /** 办理业务的车辆 */
    public AppSdkUserInfoFullEntity.VehiclesBean getVehicleInfo() {
        AppSdkUserInfoFullEntity.VehiclesBean vehicle = new AppSdkUserInfoFullEntity.VehiclesBean();
        vehicle.setPlateNo(plateNo);
        vehicle.setBankName(bankName);
        return vehicle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentId);
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(plateNo);
        dest.writeString(bankName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkMechanismEntity> CREATOR = new Creator<AppSdkMechanismEntity>() {
        @Override
        public AppSdkMechanismEntity createFromParcel(Parcel in) {
            return new AppSdkMechanismEntity(in);
        }

        @Override
        public AppSdkMechanismEntity[] newArray(int size) {
            return new AppSdkMechanismEntity[size];
        }
    };
}
