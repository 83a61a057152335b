package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.PraiseInfoBean;

import java.io.Serializable;

/**
 * 接送车订单的评价
 */
public class GetPraiseInfoResponseBean extends BaseObjResponse<PraiseInfoBean> {

    public static class DataBean implements Serializable {
        private DataBeanX data;

        public DataBeanX getDataX() {
            return data;
        }

        public static class DataBeanX implements Serializable {
            /** 1 取车 2 送车 */
            private int orderType;
            private int attitude;
            private int speed;
            private String content;

            public int getOrderType() {
                return orderType;
            }

            public int getAttitude() {
                return attitude;
            }

            public int getSpeed() {
                return speed;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
