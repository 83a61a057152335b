package com.obnonex.bean.remoteresponse.repair;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户车辆：强绑定 / 弱绑定车辆（维修取 strongBindDtos + weakBindUserDtos，维保取 bindDtos）
 */
public class AllCarListResponseBean extends BaseResponseBean<AllCarListResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public DataBeanX getDataX() {
            return data;
        }

        public static class DataBeanX implements Serializable {
            private ArrayList<BindDtosBean> bindDtos;
            private ArrayList<BindDtosBean> strongBindDtos;
            private ArrayList<BindDtosBean> weakBindUserDtos;

            public ArrayList<BindDtosBean> getBindDtos() {
                return bindDtos;
            }

            public ArrayList<BindDtosBean> getStrongBindDtos() {
                return strongBindDtos;
            }

            public ArrayList<BindDtosBean> getWeakBindUserDtos() {
                return weakBindUserDtos;
            }

            public static class BindDtosBean implements Serializable {
                private String vin;
                private String licenseNo;
                private String seriesName;
                private String runType;

                public String getVin() {
                    return vin;
                }

                public String getLicenseNo() {
                    return licenseNo;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public String getRunType() {
                    return runType;
                }
            }
        }
    }
}
