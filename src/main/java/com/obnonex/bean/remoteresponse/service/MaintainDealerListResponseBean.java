package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;
import java.util.List;

/**
 * 维保经销商列表（success / msg，data.data 为经销商列表）
 */
public class MaintainDealerListResponseBean implements Serializable {
    private boolean success;
    private String msg;
    private DataBeanX data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private List<DataBean.DealerInfoAfterSalesBean> data;

        public List<DataBean.DealerInfoAfterSalesBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            public static class DealerInfoAfterSalesBean implements Serializable {
                private String ascCode;
                private String ascName;
                private String ascFullname;
                private String ascMailbox;
                private String supplierCode;
                private String city;
                private String companyAddress;
                private String hotLine;
                private String businessHour;
                private String afterScore;
                private String afterScoreNum;
                private String finishPercent;
                private boolean isArrived;
                private double distance;
                private double lat;
                private double lng;
                private int totalCount;
                private boolean blS;

                public String getAscCode() {
                    return ascCode;
                }

                public String getAscName() {
                    return ascName;
                }

                public String getAscFullname() {
                    return ascFullname;
                }

                public String getAscMailbox() {
                    return ascMailbox;
                }

                public String getSupplierCode() {
                    return supplierCode;
                }

                public String getCity() {
                    return city;
                }

                public String getCompanyAddress() {
                    return companyAddress;
                }

                public String getHotLine() {
                    return hotLine;
                }

                public String getBusinessHour() {
                    return businessHour;
                }

                public String getAfterScore() {
                    return afterScore;
                }

                public String getAfterScoreNum() {
                    return afterScoreNum;
                }

                public String getFinishPercent() {
                    return finishPercent;
                }

                public boolean getIsArrived() {
                    return isArrived;
                }

                public double getDistance() {
                    return distance;
                }

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public int getTotalCount() {
                    return totalCount;
                }

                public boolean isBlS() {
                    return blS;
                }

                public void setBlS(boolean blS) {
                    this.blS = blS;
                }
            }
        }
    }
}
