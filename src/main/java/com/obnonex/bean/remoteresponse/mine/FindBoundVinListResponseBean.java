package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 查询用户绑定车辆列表的响应
 */
public class FindBoundVinListResponseBean extends BaseResponseBean<FindBoundVinListResponseBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private List<BoundVinListBean> bound_vin_list_roewe;

        public List<BoundVinListBean> getBound_vin_list_roewe() {
            return bound_vin_list_roewe;
        }

        public void setBound_vin_list_roewe(List<BoundVinListBean> bound_vin_list_roewe) {
            this.bound_vin_list_roewe = bound_vin_list_roewe;
        }

        public static class BoundVinListBean implements IResponseBean {
            private String vin;
            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

        }
    }
}
