package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 退款/售后列表（uom/1.0/epAfterSaleOrdersV2）
 */
public class RefundResponseBean extends BaseResponseBean<List<RefundResponseBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String asOrderId;
        private String unifyAsOrderId;
        private String goodsName;
        private String goodsDesc;
        private String goodsUrl;
        private String price;
        private String quantity;
        private String amount;
        private String dealType;
        public String orderCatId;
        public String asStatusName;

        public String getAsOrderId() {
            return asOrderId;
        }

        public String getUnifyAsOrderId() {
            return unifyAsOrderId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getAmount() {
            return amount;
        }

        public String getDealType() {
            return dealType;
        }
    }
}
