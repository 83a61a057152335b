package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 维保订单金额：优惠券金额、总价
 */
public class MaintainPriceResponseBean extends BaseResponseBean<MaintainPriceResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private double couponprice;
        private double allPrice;

        public double getCouponprice() {
            return couponprice;
        }

        public double getAllPrice() {
            return allPrice;
        }
    }
}
