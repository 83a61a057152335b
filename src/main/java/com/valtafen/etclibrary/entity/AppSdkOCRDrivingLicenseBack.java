package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 行驶证副页识别结果
 */
public class AppSdkOCRDrivingLicenseBack implements Parcelable {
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
        private BackInfo backInfo;

        public BackInfo getBackInfo() {
            return backInfo;
        }
    }

    public static class BackInfo {
        private String approvedLoad;
        private String approvedPassengers;
        private String carType;
        private String curbWeight;
        private String dimensions;
        private String engineNo;
        private String fileNumber;
        private String grossMass;
        private String inspectionRecord;
        private String issueDate;
        private String issueOrgan;
        private String loadMass;
        private String overallDimension;
        private String ownerCardMobile;
        private String ownerCardSex;
        private String ownerCardType;
        private String ownerId;
        private String passengerCount;
        private String plateNumber;
        private String recordNumber;
        private String remarks;
        private String totalMass;
        private String unladenMass;
        private String useCharacter;
        private String vehicleType;
        private String vin;

        public String getApprovedLoad() {
            return approvedLoad;
        }

        public String getApprovedPassengers() {
            return approvedPassengers;
        }

        public String getCarType() {
            return carType;
        }

        public String getCurbWeight() {
            return curbWeight;
        }

        public String getDimensions() {
            return dimensions;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getFileNumber() {
            return fileNumber;
        }

        public String getGrossMass() {
            return grossMass;
        }

        public String getInspectionRecord() {
            return inspectionRecord;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getIssueOrgan() {
            return issueOrgan;
        }

        public String getLoadMass() {
            return loadMass;
        }

        public String getOverallDimension() {
            return overallDimension;
        }

        public String getOwnerCardMobile() {
            return ownerCardMobile;
        }

        public String getOwnerCardSex() {
            return ownerCardSex;
        }

        public String getOwnerCardType() {
            return ownerCardType;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getPassengerCount() {
            return passengerCount;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getRecordNumber() {
            return recordNumber;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTotalMass() {
            return totalMass;
        }

        public String getUnladenMass() {
            return unladenMass;
        }

        public String getUseCharacter() {
            return useCharacter;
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

    public static final Creator<AppSdkOCRDrivingLicenseBack> CREATOR = new Creator<AppSdkOCRDrivingLicenseBack>() {
        @Override
        public AppSdkOCRDrivingLicenseBack createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AppSdkOCRDrivingLicenseBack.class);
        }

        @Override
        public AppSdkOCRDrivingLicenseBack[] newArray(int size) {
            return new AppSdkOCRDrivingLicenseBack[size];
        }
    };
}
