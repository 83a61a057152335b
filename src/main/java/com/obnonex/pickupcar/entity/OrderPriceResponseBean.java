package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 接送车价格
 */
public class OrderPriceResponseBean extends BaseObjResponse<OrderPriceResponseBean.DataBeanX> {

    public static class DataBeanX implements Serializable {
        private double totalMoney;
        private double totalDiscount;
        private double finalMoney;

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getTotalDiscount() {
            return totalDiscount;
        }

        public double getFinalMoney() {
            return finalMoney;
        }
    }
}
