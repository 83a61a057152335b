package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 用户信息（含名下车辆）
 */
public class AppSdkUserInfoFullEntity {

    private String userId;
    private String name;
    private String realName;
    private String phone;
    private String loginMobile;
    private String certifiedPhone;
    private String idNumber;
    private String accountNo;
    private String token;
    private String userToken;
    private boolean bankBound;
    private boolean needSelectBank;
    private boolean confirmRequired;
    private boolean certified;
    private String boundPhone;
    private List<VehiclesBean> vehicles;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getMobile() {
        return phone;
    }

    public String getAccountId() {
        return accountNo;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getCertifiedPhone() {
        return certifiedPhone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdCardNo() {
        return idNumber;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isBankBound() {
        return bankBound;
    }

    public boolean needSelectBank() {
        return needSelectBank;
    }

    public boolean isCertified() {
        return certified;
    }

    public boolean isPhoneBound() {
        return boundPhone != null && !boundPhone.isEmpty();
    }

    public String getBoundPhone() {
        return boundPhone;
    }

    public boolean isConfirmRequired() {
        return confirmRequired;
    }

    public List<VehiclesBean> getVehicles() {
        return vehicles;
    }

    /** 当前车辆：第一辆 */
    public VehiclesBean getVehicle() {
        return vehicles == null || vehicles.isEmpty() ? new VehiclesBean() : vehicles.get(0);
    }

    /**
     * 车辆（含 ETC 卡、OBU 与绑定的银行）
     */
    public static class VehiclesBean implements Parcelable {
        private String vehicleId;
        private String vehicleNo;
        private String vehicleCode;
        private String vehicleName;
        private String plateNo;
        private String plateColor;
        private String vehicleType;
        private String cardNo;
        private String obuNo;
        private String accountId;
        private String bankName;
        private String status;
        private String obuStatus;
        private String openStatus;
        private String type;
        private String userId;
        private String userName;
        private String userMobile;
        private String phone;
        private String text;
        private boolean bankBound;

        public String getVehicleId() {
            return vehicleId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getPlateNumber() {
            return plateNo;
        }

        public String getVehiclePlate() {
            return plateNo;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getObuNo() {
            return obuNo;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getStatus() {
            return status;
        }

        public String getObuStatus() {
            return obuStatus;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getPhoneNumber() {
            return phone;
        }

        public String getText() {
            return text;
        }

        public boolean isBankBound() {
            return bankBound;
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VehiclesBean> CREATOR = new Creator<VehiclesBean>() {
            @Override
            public VehiclesBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), VehiclesBean.class);
            }

            @Override
            public VehiclesBean[] newArray(int size) {
                return new VehiclesBean[size];
            }
        };
    }
}
