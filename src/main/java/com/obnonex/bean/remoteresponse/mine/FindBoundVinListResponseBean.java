package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 绑定车辆列表
 */
public class FindBoundVinListResponseBean extends BaseResponseBean<FindBoundVinListResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private List<BoundVinListBean> bound_vin_list_roewe;

        public List<BoundVinListBean> getBound_vin_list_roewe() {
            return bound_vin_list_roewe;
        }

        public void setBound_vin_list_roewe(List<BoundVinListBean> bound_vin_list_roewe) {
            this.bound_vin_list_roewe = bound_vin_list_roewe;
        }

        public static class BoundVinListBean implements Serializable {
            private String vin;
            private String projectCode;
            private String seriesName;
            private boolean hasPin;

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public boolean isHasPin() {
                return hasPin;
            }

            public void setHasPin(boolean hasPin) {
                this.hasPin = hasPin;
            }

        }
    }

}
