package com.obnonex.bean.remoteresponse.repair;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 维修预约单详情
 */
public class OrderDetailResponseBean extends BaseResponseBean<OrderDetailResponseBean.Data> {

    public static class Data implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String orderNo;
            private int status;
            private String statusName;
            private String ascAddress;
            private String ascFullName;
            private String salerPhone;
            private String userName;
            private String userPhone;
            private String createTime;
            private String cancelTime;
            private String carNumber;
            private String vin;
            private String remark;
            private String badDesc;
            private String badParts;
            private String subscribeTime;
            private String subscribeHour;
            private String addComment;
            private String uploadUrl;
            private long mp4Second;
            private double lat;
            private double lng;

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getAscAddress() {
                return ascAddress;
            }

            public String getAscFullName() {
                return ascFullName;
            }

            public String getSalerPhone() {
                return salerPhone;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCancelTime() {
                return cancelTime;
            }

            public String getCarNumber() {
                return carNumber;
            }

            public String getVin() {
                return vin;
            }

            public String getRemark() {
                return remark;
            }

            public String getBadDesc() {
                return badDesc;
            }

            public String getBadParts() {
                return badParts;
            }

            public String getSubscribeTime() {
                return subscribeTime;
            }

            public String getSubscribeHour() {
                return subscribeHour;
            }

            public String getAddComment() {
                return addComment;
            }

            public String getUploadUrl() {
                return uploadUrl;
            }

            public long getMp4Second() {
                return mp4Second;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
            private String salerName;

            public String getSalerName() {
                return salerName;
            }
            private String subscribeDate;

            public String getSubscribeDate() {
                return subscribeDate;
            }
        }
    }
}
