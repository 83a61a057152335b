package com.obnonex.bean.remoteresponse.carcontrol.carinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 盗抢相册：车辆拍摄的照片
 */
public class CarGalleryResponseBean implements Serializable {

    public static class Data implements Serializable {
        private long shooting_time;
        private ArrayList<PhotoInfo> vehicle_photos;

        public long getShooting_time() {
            return shooting_time;
        }

        public ArrayList<PhotoInfo> getVehicle_photos() {
            return vehicle_photos;
        }
    }

    public static class PhotoInfo implements Serializable {
        private String url;
        private String position;

        public String getUrl() {
            return url;
        }

        public String getPosition() {
            return position;
        }
    }
}
