package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 行驶证正页识别结果
 */
public class AppSdkOCRDrivingLicenseFront implements Parcelable {
    private String fileId;
    private String image;
    private Result result;

    public String getImage() {
        return image;
    }

    public String getFileId() {
        return fileId;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private FrontInfo frontInfo;
        private Value plateNumber;

        public FrontInfo getFrontInfo() {
            return frontInfo;
        }

        public Value getPlateNumber() {
            return plateNumber;
        }
    }

    public static class Value {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class FrontInfo {
        private String address;
        private String brand;
        private String chineseName;
        private String engineNo;
        private String engineNumber;
        private String issueDate;
        private String issuingAuthority;
        private String model;
        private String owner;
        private String ownerAddress;
        private String ownerCardNation;
        private String plateNumber;
        private String registerDate;
        private String registerNumber;
        private String useCharacter;
        private String vehicleNumber;
        private String vehicleType;
        private String vin;

        public String getAddress() {
            return address;
        }

        public String getBrand() {
            return brand;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        public String getModel() {
            return model;
        }

        public String getOwner() {
            return owner;
        }

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public String getOwnerCardNation() {
            return ownerCardNation;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getRegisterNumber() {
            return registerNumber;
        }

        public String getUseCharacter() {
            return useCharacter;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVin() {
            return vin;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkOCRDrivingLicenseFront> CREATOR = new Creator<AppSdkOCRDrivingLicenseFront>() {
        @Override
        public AppSdkOCRDrivingLicenseFront createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkOCRDrivingLicenseFront.class);
        }

        @Override
        public AppSdkOCRDrivingLicenseFront[] newArray(int size) {
            return new AppSdkOCRDrivingLicenseFront[size];
        }
    };
}
