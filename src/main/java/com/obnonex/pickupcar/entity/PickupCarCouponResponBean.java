package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 可用的接送车优惠券
 */
public class PickupCarCouponResponBean extends BaseObjResponse<PickupCarCouponResponBean.DataBean> {

    public static class DataBean implements Serializable {
        private List<FindCouponItemCanUseBean> findCouponItemCanUseBean;

        public List<FindCouponItemCanUseBean> getFindCouponItemCanUseBean() {
            return findCouponItemCanUseBean;
        }

        public static class FindCouponItemCanUseBean implements Serializable {
            private int couponId;
            private String couponName;

            public int getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }
        }
    }
}
