package com.obnonex.bean.remoteresponse.pile;

import java.io.Serializable;
import java.util.List;

/**
 * <p>电站地图与列表response实体类：区域列表、电站列表、电站详情</p>
 */
public class PileMapAndListResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RegionListBean> regionList;
        private List<StationListBean> stationList;
        private TbStationBean tbStation;

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public List<StationListBean> getStationList() {
            return stationList;
        }

        public TbStationBean getTbStation() {
            return tbStation;
        }

        public static class RegionListBean {
            private int region_id;
            private String region_name;

            public int getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }
        }

        public static class StationListBean implements Serializable {
            private String stationID;
            private String stationName;
            private String address;
            private double distance;
            private String stationLat;
            private String stationLng;
            private int slowpileNums;
            private int fastpileNums;
            private int pileAC;
            private int pileDC;
            private String eFee;
            private String sFee;

            public String getStationID() {
                return stationID;
            }

            public String getStationName() {
                return stationName;
            }

            public String getAddress() {
                return address;
            }

            public double getDistance() {
                return distance;
            }

            public String getStationLat() {
                return stationLat;
            }

            public String getStationLng() {
                return stationLng;
            }

            public int getSlowpileNums() {
                return slowpileNums;
            }

            public int getFastpileNums() {
                return fastpileNums;
            }

            public int getPileAC() {
                return pileAC;
            }

            public int getPileDC() {
                return pileDC;
            }

            public String geteFee() {
                return eFee;
            }

            public String getsFee() {
                return sFee;
            }
        }

        public static class TbStationBean extends StationListBean {
            private String pictures;
            private String operatorID;
            private String parkFee;
            private String busineHours;
            private String electriAndserviceFee;

            public String getPictures() {
                return pictures;
            }

            public String getOperatorID() {
                return operatorID;
            }

            public String getParkFee() {
                return parkFee;
            }

            public String getBusineHours() {
                return busineHours;
            }

            public String getElectriAndserviceFee() {
                return electriAndserviceFee;
            }
        }
    }
}
