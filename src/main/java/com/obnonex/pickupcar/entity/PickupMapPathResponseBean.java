package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.DriverPositionInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 司机实时位置
 */
public class PickupMapPathResponseBean extends BaseObjResponse<List<DriverPositionInfo>> {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            private String content;
            private String driverPhone;
            /** 用户头像（地图上“我”的图标） */
            private String photoUrl;
            private PosBean currentPos;
            private PosBean arrivePos;
            private PosBean finishPos;

            public String getContent() {
                return content;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public PosBean getCurrentPos() {
                return currentPos;
            }

            public PosBean getArrivePos() {
                return arrivePos;
            }

            public PosBean getFinishPos() {
                return finishPos;
            }

            public static class PosBean implements Serializable {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
