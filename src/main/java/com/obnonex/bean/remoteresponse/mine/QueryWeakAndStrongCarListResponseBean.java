package com.obnonex.bean.remoteresponse.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 强弱绑定车辆列表（车主认证）
 */
public class QueryWeakAndStrongCarListResponseBean implements Serializable {

    public static class DataBean implements Serializable {
        private int rtnCode;
        private List<ContentBean> content;

        public int getRtnCode() {
            return rtnCode;
        }

        public void setRtnCode(int rtnCode) {
            this.rtnCode = rtnCode;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private String vin;
            private String seriesName;
            private String plateNo;
            private boolean defaultOwner;

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public boolean isDefaultOwner() {
                return defaultOwner;
            }

            public void setDefaultOwner(boolean defaultOwner) {
                this.defaultOwner = defaultOwner;
            }

        }
    }

}
