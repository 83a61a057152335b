package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 默认车辆车主身份
 */
public class DefaultCarOwnerIdentifyingResponseBean extends BaseResponseBean<DefaultCarOwnerIdentifyingResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String vin;
        private String seriesName;
        private boolean owner;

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

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

    }

}
