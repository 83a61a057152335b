package com.obnonex.bean.remoteresponse.carcontrol.remotecar;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 车辆最新状态
 */
public class CarLastStatusResponseBean extends BaseResponseBean<CarLastStatusResponseBean.DataBean> {

    /** 车机是否已激活 */
    public boolean activation = true;

    public static class DataBean implements Serializable {
        private VehicleStateBean vehicle_state;
        private VehiclePostionBean vehicle_position;
        private VehicleValueBean vehicle_value;
        private String update_time;

        public VehicleStateBean getVehicle_state() {
            return vehicle_state;
        }

        public VehiclePostionBean getVehicle_position() {
            return vehicle_position;
        }

        public VehicleValueBean getVehicle_value() {
            return vehicle_value;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }

    public static class VehicleStateBean implements Serializable {
        public boolean lock;
        public boolean boot;
        public boolean bonnet;
        public boolean engine;

        public boolean isLock() {
            return lock;
        }

        public boolean isBoot() {
            return boot;
        }
    }

    public static class VehiclePostionBean implements Serializable {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class VehicleValueBean implements Serializable {
        private String speed;
        private String heading;
        private String driving_range;
        private String odometer;

        public String getSpeed() {
            return speed;
        }

        public String getHeading() {
            return heading;
        }

        public String getDriving_range() {
            return driving_range;
        }

        public String getOdometer() {
            return odometer;
        }
    }
}
