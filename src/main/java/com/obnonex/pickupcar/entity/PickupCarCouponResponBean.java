package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 可用的接送车优惠券（申请页用，申请页不在构建内，见 README）
 */
public class PickupCarCouponResponBean extends BaseObjResponse<Object> {

    public static class DataBean implements Serializable {

        public static class FindCouponItemCanUseBean implements Serializable {
        }
    }
}
