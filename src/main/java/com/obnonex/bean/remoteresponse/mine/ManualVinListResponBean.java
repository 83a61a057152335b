package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 车主手册：用户的车辆列表
 */
public class ManualVinListResponBean extends BaseResponseBean<ManualVinListResponBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private String code;
        private List<VinDataBean> data;

        public String getCode() {
            return code;
        }

        public List<VinDataBean> getData() {
            return data;
        }

        public static class VinDataBean implements IResponseBean {
            private String vin;
            private String brand;
            private String showName;
            private boolean selected;

            public String getVin() {
                return vin;
            }

            public String getBrand() {
                return brand;
            }

            public String getShowName() {
                return showName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
