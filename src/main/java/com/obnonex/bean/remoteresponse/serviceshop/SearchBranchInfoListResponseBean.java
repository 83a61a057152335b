package com.obnonex.bean.remoteresponse.serviceshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 网点列表（code "0" 为成功）
 */
public class SearchBranchInfoListResponseBean implements Serializable {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int total;
        private List<BranchInfosBean> list;

        public int getTotal() {
            return total;
        }

        public List<BranchInfosBean> getList() {
            return list;
        }
    }

    public static class BranchInfosBean implements Serializable, Parcelable {
        private String branchCode;
        private String brcOrg;
        private String orgName;
        private String adress;
        private String ec;
        private String nc;
        private int isWithdrawal;
        private double distance;
        private double preLat;
        private double preLng;
        private String preAscFullname;
        private String preAddress;
        private String businessPhone;
        private String businessStartHour;
        private String businessEndHour;
        private String avgScore;

        public BranchInfosBean() {
        }

        protected BranchInfosBean(Parcel in) {
            branchCode = in.readString();
            brcOrg = in.readString();
            orgName = in.readString();
            adress = in.readString();
            ec = in.readString();
            nc = in.readString();
            isWithdrawal = in.readInt();
            distance = in.readDouble();
            preLat = in.readDouble();
            preLng = in.readDouble();
            preAscFullname = in.readString();
            preAddress = in.readString();
            businessPhone = in.readString();
            businessStartHour = in.readString();
            businessEndHour = in.readString();
            avgScore = in.readString();
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getBrcOrg() {
            return brcOrg;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getAdress() {
            return adress;
        }

        public String getEc() {
            return ec;
        }

        public String getNc() {
            return nc;
        }

        public int getIsWithdrawal() {
            return isWithdrawal;
        }

        public double getDistance() {
            return distance;
        }

        public double getPreLat() {
            return preLat;
        }

        public double getPreLng() {
            return preLng;
        }

        public String getPreAscFullname() {
            return preAscFullname;
        }

        public String getPreAddress() {
            return preAddress;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public String getBusinessStartHour() {
            return businessStartHour;
        }

        public String getBusinessEndHour() {
            return businessEndHour;
        }

        public String getAvgScore() {
            return avgScore;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(branchCode);
            dest.writeString(brcOrg);
            dest.writeString(orgName);
            dest.writeString(adress);
            dest.writeString(ec);
            dest.writeString(nc);
            dest.writeInt(isWithdrawal);
            dest.writeDouble(distance);
            dest.writeDouble(preLat);
            dest.writeDouble(preLng);
            dest.writeString(preAscFullname);
            dest.writeString(preAddress);
            dest.writeString(businessPhone);
            dest.writeString(businessStartHour);
            dest.writeString(businessEndHour);
            dest.writeString(avgScore);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BranchInfosBean> CREATOR = new Creator<BranchInfosBean>() {
            @Override
            public BranchInfosBean createFromParcel(Parcel in) {
                return new BranchInfosBean(in);
            }

            @Override
            public BranchInfosBean[] newArray(int size) {
                return new BranchInfosBean[size];
            }
        };
    }
}
