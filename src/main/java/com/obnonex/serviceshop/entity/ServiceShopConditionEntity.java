package com.obnonex.serviceshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 营业时间筛选条件（分钟数的文本，空为不限）
 */
public class ServiceShopConditionEntity implements Parcelable {
    public String business_time_start;
    public String business_time_end;

    public ServiceShopConditionEntity() {
    }

    protected ServiceShopConditionEntity(Parcel in) {
        business_time_start = in.readString();
        business_time_end = in.readString();
    }

    public String getStartTime() {
        return business_time_start;
    }

    public void setStartTime(String startTime) {
        this.business_time_start = startTime;
    }

    public String getEndTime() {
        return business_time_end;
    }

    public void setEndTime(String endTime) {
        this.business_time_end = endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(business_time_start);
        dest.writeString(business_time_end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceShopConditionEntity> CREATOR = new Creator<ServiceShopConditionEntity>() {
        @Override
        public ServiceShopConditionEntity createFromParcel(Parcel in) {
            return new ServiceShopConditionEntity(in);
        }

        @Override
        public ServiceShopConditionEntity[] newArray(int size) {
            return new ServiceShopConditionEntity[size];
        }
    };
}
