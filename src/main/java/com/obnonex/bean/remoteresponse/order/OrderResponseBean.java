package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表（uom/1.0/epOrdersV2）
 */
public class OrderResponseBean extends BaseResponseBean<OrderResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean implements Serializable {
            private String uoId;
            private String payId;
            private String orderCatId;
            private String orderStatus;
            private String orderStatusName;
            private String businessStatus;
            private String businessOrderId;
            private String businessTitle;
            private String dealType;
            private String storeId;
            private String storeName;
            private String totalQuantity;
            private String orderAmount;
            private String infoUrl;
            private List<OrderGoodsBean> orderGoods;
            public String comments;
            public String points;
            public String postscript;
            public boolean isShowPayButton;

            public String getUoId() {
                return uoId;
            }

            public String getPayId() {
                return payId;
            }

            public String getOrderCatId() {
                return orderCatId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public String getBusinessStatus() {
                return businessStatus;
            }

            public String getBusinessOrderId() {
                return businessOrderId;
            }

            public String getBusinessTitle() {
                return businessTitle;
            }

            public String getDealType() {
                return dealType;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getTotalQuantity() {
                return totalQuantity;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public String getComments() {
                return comments;
            }

            public String getInfoUrl() {
                return infoUrl;
            }

            public List<OrderGoodsBean> getOrderGoods() {
                return orderGoods;
            }
        }

        public static class OrderGoodsBean implements Serializable {
            private String goodsName;
            private String goodsPrice;
            private String goodsUrl;
            private String unit;
            private String quantity;
            private List<String> goodsSpecs;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public String getUnit() {
                return unit;
            }

            public String getQuantity() {
                return quantity;
            }

            public List<String> getGoodsSpecs() {
                return goodsSpecs;
            }
        }
    }
}
